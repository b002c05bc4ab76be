/*
 * Converts the minify settings object, three strings under the keys html, css and js, to and from
 * a Minify value. A single String adapter serves all three keys in both directions. fromJson
 * requires each of the three keys with a non-null string and skips unknown keys. toJson writes all
 * three keys in the same order.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PageRule_Action_MinifyJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   /**
    * One adapter is shared by all three fields; the "html" passed when requesting it names only
    * the first of them.
    */
   public final JsonAdapter<String> stringAdapter;

   public PageRule_Action_MinifyJsonAdapter(Moshi moshi) {
      // The script setting's JSON key is js, while the Minify property and the error messages call
      // it javascript.
      options = JsonReader.Options.of("html", "css", "js");
      stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "html");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      String html = null;
      String css = null;
      String javascript = null;
      reader.beginObject();

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            Object parsedHtml = this.stringAdapter.fromJson(reader);
            if (parsedHtml == null) {
               throw new JsonDataException("Non-null value 'html' was null at " + reader.getPath());
            }

            html = (String)parsedHtml;
            break;
         case 1:
            Object parsedCss = this.stringAdapter.fromJson(reader);
            if (parsedCss == null) {
               throw new JsonDataException("Non-null value 'css' was null at " + reader.getPath());
            }

            css = (String)parsedCss;
            break;
         case 2:
            // As with html and css, an explicit null is rejected at once rather than treated as
            // absent.
            Object parsedJavascript = this.stringAdapter.fromJson(reader);
            if (parsedJavascript == null) {
               throw new JsonDataException("Non-null value 'javascript' was null at " + reader.getPath());
            }

            javascript = (String)parsedJavascript;
         }
      }

      reader.endObject();
      // The first missing key wins: {"html":"on"} reports css missing, not js.
      if (html == null) {
         throw new JsonDataException("Required property 'html' missing at " + reader.getPath());
      } else if (css == null) {
         throw new JsonDataException("Required property 'css' missing at " + reader.getPath());
      } else if (javascript == null) {
         throw new JsonDataException("Required property 'javascript' missing at " + reader.getPath());
      }

      return new PageRule.Action.Minify(html, css, javascript);
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRule.Action.Minify value_ = (PageRule.Action.Minify)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("html");
         this.stringAdapter.toJson(writer, value_.getHtml());
         writer.name("css");
         this.stringAdapter.toJson(writer, value_.getCss());
         writer.name("js");
         // Written under js, the same key fromJson reads, so a value read back from this output
         // keeps its script setting.
         this.stringAdapter.toJson(writer, value_.getJavascript());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRule.Action.Minify)";
   }
}
