/*
 * Converts the JSON envelope of a page-rule API reply to and from a PageRuleResponse. Each of the
 * keys success, errors, messages and result has its own delegate Moshi adapter, built once in the
 * constructor and shared by both directions. fromJson walks the object key by key, keeps the last
 * value seen for each known key, skips unknown keys and builds the response only after the closing
 * brace. toJson always writes all four keys in one fixed order.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import dev.renravex.cloudmare.api.Response;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class PageRuleResponseJsonAdapter extends JsonAdapter {
   /**
    * The position of each name here (0 success, 1 errors, 2 messages, 3 result) is the index the
    * switch in fromJson dispatches on, so reordering the names without renumbering the cases would
    * send values to the wrong adapter.
    */
   public final JsonReader.Options options;
   public final JsonAdapter<Boolean> booleanAdapter;
   public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
   public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
   public final JsonAdapter<PageRule> nullablePageRuleAdapter;

   public PageRuleResponseJsonAdapter(Moshi moshi) {
      options = JsonReader.Options.of("success", "errors", "messages", "result");
      booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "success");
      listOfErrorAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), SetsKt.emptySet(), "errors");
      listOfMessageAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), SetsKt.emptySet(), "messages");
      nullablePageRuleAdapter = moshi.adapter(PageRule.class, SetsKt.emptySet(), "result");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      // A null here means the key has not been seen yet; success has no default, so it stays null
      // unless the JSON supplies it.
      Boolean success = null;
      List errors = null;
      List messages = null;
      PageRule pageRule = null;
      // 'result' may be null, so whether it was present is tracked separately
      boolean resultSet = false;
      reader.beginObject();

      while (true) {
         // Reaching the closing brace ends parsing, and any key that never appeared is filled in
         // from the defaults below.
         if (!reader.hasNext()) {
            reader.endObject();
            if (success == null) {
               throw new JsonDataException("Required property 'success' missing at " + reader.getPath());
            }

            // This throwaway response only supplies the default for each field the JSON left out.
            // For example, {"success":true} yields success=true, two empty lists and a null
            // result.
            PageRuleResponse response = new PageRuleResponse(success, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null);
            // The result branch is chosen by resultSet rather than by pageRule being non-null; an
            // explicit "result": null and an absent result both end as null, but only the first
            // goes through the pageRule branch.
            return new PageRuleResponse(success, errors == null ? response.getErrors() : errors, messages == null ? response.getMessages() : messages, resultSet ? pageRule : response.getResult());
         }

         // selectName gives the key's index in options, or -1 for a name not in the table.
         int index = reader.selectName(this.options);
         switch (index) {
            // An unknown key is consumed along with its value so the reader lands on the next
            // name.
            case -1:
               reader.skipName();
               reader.skipValue();
               continue;
            case 0:
               // A repeated key overwrites the earlier value, so the last occurrence wins.
               Boolean parsedSuccess = this.booleanAdapter.fromJson(reader);
               if (parsedSuccess == null) {
                  throw new JsonDataException("Non-null value 'success' was null at " + reader.getPath());
               }

               success = parsedSuccess;
               continue;
            case 1:
               errors = (List)this.listOfErrorAdapter.fromJson(reader);
               // errors and messages may be left out, but an explicit null fails here instead of
               // falling back to the empty-list default.
               if (errors == null) {
                  throw new JsonDataException("Non-null value 'errors' was null at " + reader.getPath());
               }
               continue;
            case 2:
               messages = (List)this.listOfMessageAdapter.fromJson(reader);
               if (messages == null) {
                  throw new JsonDataException("Non-null value 'messages' was null at " + reader.getPath());
               }
               continue;
            case 3:
               // Unlike the other keys, a null result is accepted.
               pageRule = (PageRule)this.nullablePageRuleAdapter.fromJson(reader);
               resultSet = true;
               // This break leaves only the switch; the loop goes on to the next key.
               break;
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRuleResponse value_ = (PageRuleResponse)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("success");
         this.booleanAdapter.toJson(writer, value_.getSuccess());
         writer.name("errors");
         this.listOfErrorAdapter.toJson(writer, value_.getErrors());
         writer.name("messages");
         this.listOfMessageAdapter.toJson(writer, value_.getMessages());
         writer.name("result");
         // The result key is written even when the response holds no result; the delegate adapter
         // decides what follows the name.
         this.nullablePageRuleAdapter.toJson(writer, value_.getResult());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRuleResponse)";
   }
}
