/*
 * Holds one user's account record decoded from JSON, with each field tied to its JSON key by a
 * Json annotation. Instances never change after construction. equals, hashCode and toString all
 * cover the same twelve fields, so two records are equal exactly when every field matches.
 */
package dev.renravex.cloudmare.api.user;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi finds UserDetailsJsonAdapter for this type through this annotation; that adapter, not the
 * field annotations, decides which properties are required.
 */
@JsonClass(generateAdapter = true)
public final class UserDetails {
  /**
   * Each Json name here must match the strings in UserDetailsJsonAdapter's options table, which
   * the adapter uses directly when reading and writing.
   */
  @Json(name = "id") public final String userId;
  @Json(name = "email") public final String email;
  @Json(name = "first_name") public final String firstName;
  @Json(name = "last_name") public final String lastName;
  @Json(name = "username") public final String username;
  @Json(name = "telephone") public final String telephone;
  @Json(name = "country") public final String country;
  @Json(name = "zipcode") public final String zipcode;
  /**
   * Timestamps stay as raw strings; nothing here parses or checks their format.
   */
  @Json(name = "created_on") public final String createdOn;
  @Json(name = "modified_on") public final String modifiedOn;
  @Json(name = "two_factor_authentication_enabled") public final boolean twoFactorAuthenticationEnabled;
  @Json(name = "suspended") public final boolean suspended;

  /**
   * Stores the arguments without checks, so any string may be null here, though the adapter
   * rejects null for id, email, username, createdOn and modifiedOn.
   */
  public UserDetails(String userId, String email, String firstName, String lastName,
                     String username, String telephone, String country, String zipcode,
                     String createdOn, String modifiedOn,
                     boolean twoFactorAuthenticationEnabled, boolean suspended) {
    this.userId = userId;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.username = username;
    this.telephone = telephone;
    this.country = country;
    this.zipcode = zipcode;
    this.createdOn = createdOn;
    this.modifiedOn = modifiedOn;
    this.twoFactorAuthenticationEnabled = twoFactorAuthenticationEnabled;
    this.suspended = suspended;
  }

  @Override
  public boolean equals(Object o) {
    // The same instance is equal at once; otherwise the other object must be a UserDetails whose
    // fields all match, with Intrinsics.areEqual treating two nulls as equal.
    if (this != o) {
      if (o instanceof UserDetails) {
        UserDetails details = (UserDetails) o;
        if (Intrinsics.areEqual(userId, details.userId) && Intrinsics.areEqual(email, details.email)
                && Intrinsics.areEqual(firstName, details.firstName)
                && Intrinsics.areEqual(lastName, details.lastName)
                && Intrinsics.areEqual(username, details.username)
                && Intrinsics.areEqual(telephone, details.telephone)
                && Intrinsics.areEqual(country, details.country)
                && Intrinsics.areEqual(zipcode, details.zipcode)
                && Intrinsics.areEqual(createdOn, details.createdOn)
                && Intrinsics.areEqual(modifiedOn, details.modifiedOn)
                && twoFactorAuthenticationEnabled == details.twoFactorAuthenticationEnabled
                && suspended == details.suspended)
          return true;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String userId = this.userId;
    // Folds the fields in declaration order as hash = (hash + field) * 31, where a null string
    // counts as 0 and a boolean as 1 or 0; the last field is added without the final multiply.
    // Example: all strings null and both flags true gives (0 + 1) * 31 + 1 = 32.
    int hash = (userId != null ? userId.hashCode() : 0) * 31;
    String email = this.email;
    hash = (hash + (email != null ? email.hashCode() : 0)) * 31;
    String firstName = this.firstName;
    hash = (hash + (firstName != null ? firstName.hashCode() : 0)) * 31;
    String lastName = this.lastName;
    hash = (hash + (lastName != null ? lastName.hashCode() : 0)) * 31;
    String username = this.username;
    hash = (hash + (username != null ? username.hashCode() : 0)) * 31;
    String telephone = this.telephone;
    hash = (hash + (telephone != null ? telephone.hashCode() : 0)) * 31;
    String country = this.country;
    hash = (hash + (country != null ? country.hashCode() : 0)) * 31;
    String zipcode = this.zipcode;
    hash = (hash + (zipcode != null ? zipcode.hashCode() : 0)) * 31;
    String createdOn = this.createdOn;
    hash = (hash + (createdOn != null ? createdOn.hashCode() : 0)) * 31;
    String modifiedOn = this.modifiedOn;
    hash = (hash + (modifiedOn != null ? modifiedOn.hashCode() : 0)) * 31;
    int tmp = twoFactorAuthenticationEnabled ? 1 : 0;
    hash = (hash + tmp) * 31;
    int tmp2 = suspended ? 1 : 0;
    hash = hash + tmp2;
    return hash;
  }

  @Override
  public String toString() {
    // The userId field is labelled with the JSON key id rather than its field name, and null
    // fields print as null.
    return "UserDetails(id=" + userId + ", email=" + email
            + ", firstName=" + firstName + ", lastName=" + lastName
            + ", username=" + username + ", telephone=" + telephone
            + ", country=" + country + ", zipcode=" + zipcode
            + ", createdOn=" + createdOn + ", modifiedOn=" + modifiedOn
            + ", twoFactorAuthenticationEnabled=" + twoFactorAuthenticationEnabled
            + ", suspended=" + suspended + ')';
  }
}
