/*
 * Converts PageRule objects to and from JSON with Moshi, mapping the snake_case keys modified_on
 * and created_on to the modifiedOn and createdOn fields. The constructor builds four delegate
 * adapters from the Moshi instance, with one string adapter serving id, status, modifiedOn and
 * createdOn. fromJson reads every key into locals, then requires all seven properties and reports
 * the first missing one in a fixed order; toJson writes all seven back under the JSON names.
 * Unlike the response adapters there are no defaults: any missing or null property is an error.
 */
package dev.renravex.cloudmare.api.pagerules;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

public final class PageRuleJsonAdapter extends JsonAdapter {

    /**
     * Key order id 0, targets 1, actions 2, priority 3, status 4, modified_on 5, created_on 6
     * fixes the case labels in fromJson's switch.
     */
    public final JsonReader.Options options;
    /**
     * Shared by id, status, modifiedOn and createdOn, since all four are plain String values.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<List<PageRule.Target>> listOfTargetAdapter;
    public final JsonAdapter<List<PageRule.Action>> listOfActionAdapter;
    public final JsonAdapter<Integer> intAdapter;

    public PageRuleJsonAdapter(Moshi moshi) {
        JsonReader.Options extract = JsonReader.Options.of("id", "targets", "actions", "priority", "status", "modified_on", "created_on");
        this.options = extract;
        JsonAdapter adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, PageRule.Target.class), EmptySet.INSTANCE, "targets");
        this.listOfTargetAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, PageRule.Action.class), EmptySet.INSTANCE, "actions");
        this.listOfActionAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "priority");
        this.intAdapter = adapter4;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // priority is kept boxed so that null means the key was never seen, which a real priority
        // of 0 could not express.
        Integer priority = null;
        String id = null;
        List<PageRule.Target> targets = null;
        List<PageRule.Action> actions = null;
        String status = null;
        String modifiedOn = null;
        String createdOn = null;
        // The loop has no condition; hasNext() is checked inside so the final validation can sit
        // in the same block.
        while (true) {
            // Each pass copies id into currentId; every branch other than the id case writes it
            // back, so id only changes when the id key is read.
            String currentId = id;
            // The end of the object is the only way out besides an exception: from here the method
            // either returns a PageRule or throws.
            if (!reader.hasNext()) {
                reader.endObject();
                // Reads PageRule's companion object
                Object companion = PageRule.Companion;
                // Checks run in declaration order, so a rule missing both targets and status
                // reports only targets. Messages use Java property names, such as modifiedOn, not
                // the JSON key modified_on.
                if (currentId == null) {
                    StringBuilder message = new StringBuilder("Required property 'id' missing at ");
                    message.append(reader.getPath());
                    throw new JsonDataException(message.toString());
                } else if (targets == null) {
                    StringBuilder message = new StringBuilder("Required property 'targets' missing at ");
                    message.append(reader.getPath());
                    throw new JsonDataException(message.toString());
                } else if (actions == null) {
                    StringBuilder message = new StringBuilder("Required property 'actions' missing at ");
                    message.append(reader.getPath());
                    throw new JsonDataException(message.toString());
                } else if (priority == null) {
                    StringBuilder message = new StringBuilder("Required property 'priority' missing at ");
                    message.append(reader.getPath());
                    throw new JsonDataException(message.toString());
                } else {
                    // Unboxing happens only after priority was found non-null just above.
                    int intValue = priority.intValue();
                    if (status == null) {
                        StringBuilder message = new StringBuilder("Required property 'status' missing at ");
                        message.append(reader.getPath());
                        throw new JsonDataException(message.toString());
                    } else if (modifiedOn == null) {
                        StringBuilder message = new StringBuilder("Required property 'modifiedOn' missing at ");
                        message.append(reader.getPath());
                        throw new JsonDataException(message.toString());
                    } else if (createdOn != null) {
                        // Example:
                        // {"id":"a","targets":[],"actions":[],"priority":1,"status":"s","modified_on":"m","created_on":"c"}
                        // reaches this line with intValue 1; dropping created_on would instead
                        // throw below.
                        return new PageRule(currentId, targets, actions, intValue, status, modifiedOn, createdOn);
                    } else {
                        StringBuilder message = new StringBuilder("Required property 'createdOn' missing at ");
                        message.append(reader.getPath());
                        throw new JsonDataException(message.toString());
                    }
                }
            } else {
                // An unknown key gives -1 and is skipped with its value; a duplicated known key
                // overwrites the earlier value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        id = currentId;
                        continue;
                    case 0:
                        // Reading the id assigns id directly, and the next pass copies this value
                        // into currentId.
                        id = this.stringAdapter.fromJson(reader);
                        // Unlike the response adapters, an explicit null for any property throws
                        // at once instead of falling back to a default.
                        if (id == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'id' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        continue;
                    case 1:
                        // An empty target list passes; only null or a missing key is an error.
                        targets = this.listOfTargetAdapter.fromJson(reader);
                        if (targets == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'targets' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        id = currentId;
                        continue;
                    case 2:
                        actions = this.listOfActionAdapter.fromJson(reader);
                        if (actions == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'actions' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        id = currentId;
                        continue;
                    case 3:
                        // A priority of 0 is valid and stored as Integer 0, which the null check
                        // after the loop treats as present.
                        Integer value = this.intAdapter.fromJson(reader);
                        if (value == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'priority' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        priority = Integer.valueOf(value.intValue());
                        id = currentId;
                        continue;
                    case 4:
                        // status, modifiedOn and createdOn are taken as raw strings with no
                        // parsing or format check here.
                        status = this.stringAdapter.fromJson(reader);
                        if (status == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'status' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        id = currentId;
                        continue;
                    case 5:
                        modifiedOn = this.stringAdapter.fromJson(reader);
                        if (modifiedOn == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'modifiedOn' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        id = currentId;
                        continue;
                    case 6:
                        createdOn = this.stringAdapter.fromJson(reader);
                        if (createdOn == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'createdOn' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                        id = currentId;
                        continue;
                    default:
                        id = currentId;
                        continue;
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        PageRule pageRule = (PageRule) obj;
        // A null PageRule is refused with an exception; wrap the adapter with nullSafe() to write
        // JSON null.
        if (pageRule != null) {
            writer.beginObject();
            // Keys are written in options order with the snake_case names, so toJson output reads
            // back through fromJson.
            writer.name("id");
            this.stringAdapter.toJson(writer, pageRule.id);
            writer.name("targets");
            this.listOfTargetAdapter.toJson(writer, pageRule.targets);
            writer.name("actions");
            this.listOfActionAdapter.toJson(writer, pageRule.actions);
            writer.name("priority");
            this.intAdapter.toJson(writer, pageRule.priority);
            writer.name("status");
            this.stringAdapter.toJson(writer, pageRule.status);
            writer.name("modified_on");
            this.stringAdapter.toJson(writer, pageRule.modifiedOn);
            writer.name("created_on");
            this.stringAdapter.toJson(writer, pageRule.createdOn);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PageRule)";
    }
}
