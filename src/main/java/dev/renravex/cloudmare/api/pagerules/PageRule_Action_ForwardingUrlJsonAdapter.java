/*
 * Maps a forwarding-URL action's settings between JSON and ForwardingUrl; the JSON key status_code
 * corresponds to the statusCode property. Both keys are required and must be non-null. Unknown
 * keys are skipped, and a repeated key keeps its last value. toJson writes url and then
 * status_code.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PageRule_Action_ForwardingUrlJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<Integer> intAdapter;

   public PageRule_Action_ForwardingUrlJsonAdapter(Moshi moshi) {
      options = JsonReader.Options.of("url", "status_code");
      stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
      // Integer.TYPE selects the primitive int adapter; the error messages below name the property
      // statusCode even though the JSON key is status_code.
      intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "statusCode");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      String url = null;
      // Boxed so that null can stand for "status_code not seen yet".
      Integer statusCode = null;
      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            Object parsedUrl = this.stringAdapter.fromJson(reader);
            if (parsedUrl == null) {
               throw new JsonDataException("Non-null value 'url' was null at " + reader.getPath());
            }

            url = (String)parsedUrl;
            break;
         case 1:
            Object parsedStatusCode = this.intAdapter.fromJson(reader);
            if (parsedStatusCode == null) {
               throw new JsonDataException("Non-null value 'statusCode' was null at " + reader.getPath());
            }

            // The parsed value is unboxed through Number and boxed again into statusCode.
            statusCode = ((Number)parsedStatusCode).intValue();
         }
      }

      reader.endObject();
      // The checks run in order, so an object missing both keys, such as {}, reports only url.
      if (url == null) {
         throw new JsonDataException("Required property 'url' missing at " + reader.getPath());
      } else if (statusCode == null) {
         throw new JsonDataException("Required property 'statusCode' missing at " + reader.getPath());
      }

      return new PageRule.Action.ForwardingUrl(url, statusCode);
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRule.Action.ForwardingUrl value_ = (PageRule.Action.ForwardingUrl)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("url");
         this.stringAdapter.toJson(writer, value_.getUrl());
         writer.name("status_code");
         // The int is written under the snake_case key, matching the name fromJson reads.
         this.intAdapter.toJson(writer, value_.getStatusCode());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRule.Action.ForwardingUrl)";
   }
}
