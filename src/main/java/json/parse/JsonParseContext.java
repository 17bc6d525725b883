/*
 * Tracks where a reader stands while walking values reached through ValueLocator, exposing that
 * position as a Jackson stream context. Each context is a root, array or object level with an
 * index, a current field name and a start flag. Children come from createChildArray or
 * createChildObject, and each level keeps one child instance that is reset for reuse, so opening a
 * new child replaces the previous one at that depth. nextToken supplies only synthetic start and
 * field-name tokens, and toString renders the path from the root.
 */
package json.parse;

import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

public class JsonParseContext extends JsonStreamContext {
    protected final JsonParseContext parent;
    protected ValueLocator currentValue;
    protected JsonParseContext child;
    protected boolean started;
    protected boolean fieldNamePending;
    protected String currentName;

    /**
     * Depth is the parent's plus one; the index starts at -1 so the first nextChildValue call
     * yields position 0.
     */
    protected JsonParseContext(int type, JsonParseContext parent, ValueLocator root, boolean started) {
        this._type = type;
        this.parent = parent;
        this._nestingDepth = (parent == null) ? 0 : parent._nestingDepth + 1;
        this.currentValue = root;
        this._index = -1;
        this.started = started;
        this.fieldNamePending = false;
    }

    public static JsonParseContext createRoot(ValueLocator root) {
        // The root starts as already started, so nextToken never emits a start token for it.
        return new JsonParseContext(TYPE_ROOT, null, root, true);
    }

    @Override
    public final String getCurrentName() {
        return this.currentName;
    }

    @Override
    public Object getCurrentValue(){
        return null;
    }
    @Override
    public void setCurrentValue(Object userObj){
        // do nothing
    }
    /**
     * Example: a root holding an array at index 2, whose element is an object at field "a",
     * renders as /[2]{"a"}; an object with no name yet shows {?}.
     */
    protected void appendPath(StringBuilder sb) {
        if (this.parent != null) {
            this.parent.appendPath(sb);
        }

        if (this._type == TYPE_OBJECT) {
            sb.append('{');
            if (this.currentName != null) {
                sb.append('"').append(this.currentName).append('"');
            } else {
                sb.append('?');
            }
            sb.append('}');
        } else if (this._type == TYPE_ARRAY) {
            sb.append('[').append(this.getCurrentIndex()).append(']');
        } else {
            sb.append("/");
        }
    }

    /**
     * Objects return the parent value unchanged and leave field lookup to the caller; arrays and
     * the root advance the index and fetch that element or root value.
     */
    public ValueLocator nextChildValue(ValueLocator parentValue) {
        if (this._type == TYPE_OBJECT)
            return parentValue;
        int idx = ++this._index;
        return this._type == TYPE_ARRAY ? parentValue.elementAt(idx) : parentValue.rootValueAt(idx);
    }

    public JsonParseContext createChildArray(ValueLocator newValue, boolean started) {
        JsonParseContext child = this.child;
        if (child == null)
            return this.child = new JsonParseContext(TYPE_ARRAY, this, newValue, started);
        return child.reset(TYPE_ARRAY, newValue, started);
    }

    public JsonParseContext createChildObject(ValueLocator newValue, boolean started) {
        JsonParseContext child = this.child;
        if (child == null)
            return this.child = new JsonParseContext(TYPE_OBJECT, this, newValue, started);
        return child.reset(TYPE_OBJECT, newValue, started);
    }

    // Returns the context on this context's parent chain whose parent is the given one, or null.
    public JsonParseContext findChildOf(JsonParseContext p) {
        // Example: for the chain root, A, B, B.findChildOf(root) returns A, and passing null
        // returns the root context itself.
        if (this.parent == p)
            return this;
        JsonParseContext curr = this.parent;
        while (curr != null) {
            JsonParseContext currParent = curr.parent;
            if (currParent == p)
                return curr;
            curr = currParent;
        }
        return null;
    }

    public ValueLocator getValueLocator() {
        return this.currentValue;
    }

    @Override
    public final JsonParseContext getParent() {
        return this.parent;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        this.appendPath(sb);
        return sb.toString();
    }

    public boolean hasCurrentName(){
        return this.currentName != null;
    }

    public boolean isStarted(){
        return this.started;
    }

    /**
     * Returns START_OBJECT or START_ARRAY once for an unstarted context, then FIELD_NAME once
     * after each setCurrentName on an object; null means the caller must produce the next token
     * itself.
     */
    public JsonToken nextToken(){
        if (!this.started ){
            this.started = true;
            if (this._type == TYPE_OBJECT)
                return JsonToken.START_OBJECT;
            else
                return JsonToken.START_ARRAY;
        }

        if (this.fieldNamePending && this._type == TYPE_OBJECT) {
            this.fieldNamePending = false;
            return JsonToken.FIELD_NAME;
        }

        return null;
    }

    /**
     * Clears all per-level state so a reused child behaves like a new one; parent and nesting
     * depth stay, since the instance is reused only under the same parent.
     */
    protected JsonParseContext reset(int type, ValueLocator newValue, boolean started) {
        this._type = type;
        this.currentValue = newValue;
        this._index = -1;
        this.currentName = null;
        this.started = started;
        this.fieldNamePending = false;
        return this;
    }

    /**
     * Marks a field name as pending for nextToken and returns this object's value locator for the
     * caller to use with that name.
     */
    public ValueLocator setCurrentName(String name) {
        this.currentName = name;
        this.fieldNamePending = true;
        return this.currentValue;
    }
}
