/*
 * Pairs a UserDetails result with the success flag, errors and messages held by the Response base
 * class; its adapter leaves result null when the JSON has none.
 */
package dev.renravex.cloudmare.api.user;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class UserDetailsResponse extends Response {
  public final UserDetails result;

  public UserDetailsResponse(boolean success, List<Error> errors, List<Message> messages, UserDetails result) {
    super(success, errors, messages);
    this.result = result;
  }
}
