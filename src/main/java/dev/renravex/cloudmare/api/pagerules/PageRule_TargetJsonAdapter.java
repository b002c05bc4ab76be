/*
 * Converts a page-rule target, a string name plus a nested constraint object, to and from
 * PageRule.Target. The nested object is handed whole to the Constraint adapter taken from the same
 * Moshi instance, so that adapter parses the inner object and runs its own checks. Both keys are
 * required and non-null, and unknown keys are skipped. toJson writes target and then constraint.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class PageRule_TargetJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<PageRule.Target.Constraint> constraintAdapter;

   public PageRule_TargetJsonAdapter(Moshi moshi) {
      String[] names = new String[]{"target", "constraint"};
      this.options = JsonReader.Options.of(names);
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "target");
      // Looked up once here; any JsonDataException the delegate throws propagates out of fromJson
      // unchanged, since nothing here catches it.
      this.constraintAdapter = moshi.adapter(PageRule.Target.Constraint.class, SetsKt.emptySet(), "constraint");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      String target = null;
      PageRule.Target.Constraint constraint = null;
      reader.beginObject();

      PageRule.Target result;
      // The outer while(true) runs exactly once: the inner loop consumes every key, and the break
      // after building the result leaves it.
      while(true) {
         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            Object parsed;
            switch (index) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  parsed = this.stringAdapter.fromJson(reader);
                  if (parsed == null) {
                     throw new JsonDataException("Non-null value 'target' was null at " + reader.getPath());
                  }

                  target = (String)parsed;
                  break;
               case 1:
                  // The delegate consumes the whole nested object, leaving the reader at the next
                  // key of this object.
                  parsed = this.constraintAdapter.fromJson(reader);
                  if (parsed == null) {
                     throw new JsonDataException("Non-null value 'constraint' was null at " + reader.getPath());
                  }

                  constraint = (PageRule.Target.Constraint)parsed;
            }
         }

         reader.endObject();
         // target is checked before constraint, so an empty object {} reports target as missing.
         if (target == null) {
            throw new JsonDataException("Required property 'target' missing at " + reader.getPath());
         }

         if (constraint == null) {
            throw new JsonDataException("Required property 'constraint' missing at " + reader.getPath());
         }

         result = new PageRule.Target(target, constraint);
         break;
      }

      return result;
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      PageRule.Target value_ = (PageRule.Target)value;
      if (value_ == null) {
         throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("target");
         this.stringAdapter.toJson(writer, value_.getTarget());
         writer.name("constraint");
         // The nested constraint is written by the same delegate, so the inner object's shape
         // matches what fromJson expects.
         this.constraintAdapter.toJson(writer, value_.getConstraint());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(PageRule.Target)";
   }
}
