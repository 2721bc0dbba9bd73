// Stand-in for the app's own server, which can't be had here: the GraphQL part of it.
// A small parser and executor for the documents the app's operation classes send: it walks the
// selection set (fields, aliases, arguments, variables, fragments, inline fragments) over objects
// that the server computes from its state, so every answer has exactly the shape that was asked.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Parses a request text into a Document, then execute walks its selections over an Obj tree. Each
 * Obj becomes a map keyed by alias or field name in selection order, and lists are answered
 * element by element. Function fields are called with their arguments once variables are
 * substituted. A field selected twice has its sub-selections merged into one map.
 */
final class GraphQL {

    /** An object of the graph: its type name, the abstract types it belongs to, its fields. */
    static final class Obj {
        final String type;
        final Map<String, Object> fields = new LinkedHashMap<>();

        Obj(String type) {
            this.type = type;
        }

        Obj put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        /** A field computed when selected, from its arguments. */
        Obj fn(String name, Function<Map<String, Object>, Object> f) {
            fields.put(name, f);
            return this;
        }
    }

    /** Refusal: becomes an entry of the response's errors array, and data becomes null. */
    static final class Error extends RuntimeException {
        final String code;

        Error(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    /** Types the documents name in "... on X" that are concrete; any other condition is abstract. */
    private static final Set<String> CONCRETE = Set.of(
        "ActiveUser", "AccountSettings", "Activity", "Course", "LearningPath", "LearningPathLevel",
        "GameboardNode", "GameboardLevel", "League", "LeaguesWeek", "LeaguesPlayer",
        "LeaguesPreviousCohortResults", "PersonalDataExport", "ContentXpBonus",
        "ContentZeroXp", "ContentEarnedXp", "SimplifiedContentEarnedXp",
        "LeaguesLocked", "LeaguesInactive", "LeaguesActive",
        "AppleSubscription", "GiftSubscription", "GoogleSubscription", "GroupSubscription",
        "GroupMembershipSubscription", "LifetimeSubscription", "StandardSubscription",
        "APIErrorInvalidInput", "APIErrorNoActiveUser", "APIErrorObjectNotFound",
        "EnrollInLearningPathPayload", "EnrollInCoursePayload", "SetPasswordPayload",
        "ChangePasswordPayload", "UpdateAgePayload", "UpdateNamePayload",
        "UpdateNotificationPreferencePayload", "UpdateSoundEffectsSettingPayload",
        "DeactivateAccountPayload", "DeleteAccountPayload", "TriggerStartPersonalDataExportPayload",
        "SubmitCancellationSurveyPayload", "ManageSubscriptionMutations", "UpdateViewedXPPayload",
        "UpdateServedRuxViewedTsPayload", "RuxPaywallModal", "RuxCalsaRix", "RuxReactivationSurvey",
        "RuxFreeStreakSave", "MobileOffering", "AlreadySubscribedError", "NotLoggedInError");

    // ---- syntax tree ----

    static final class Field {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>(); // values may hold Var
        List<Object> selections; // Field, Spread or Inline; null for a leaf
    }

    record Spread(String name) {}

    record Inline(String on, List<Object> selections) {}

    record Var(String name) {}

    static final class Document {
        String operationType = "query";
        String operationName;
        List<Object> selections;
        final Map<String, Inline> fragments = new LinkedHashMap<>();
    }

    // ---- parsing ----

    static Document parse(String text, String wantedOperation) {
        Parser p = new Parser(text);
        Document doc = new Document();
        boolean found = false;
        while (p.peek() != null) {
            String t = p.peek();
            if (t.equals("fragment")) {
                p.next();
                String name = p.next();
                p.expect("on");
                String on = p.next();
                doc.fragments.put(name, new Inline(on, p.selectionSet()));
                continue;
            }
            String type = "query";
            String name = null;
            if (t.equals("query") || t.equals("mutation") || t.equals("subscription")) {
                type = p.next();
                if (!"(".equals(p.peek()) && !"{".equals(p.peek())) name = p.next();
                // Variable definitions are skipped whole, so declared default values are never
                // used and variable types are never checked. A variable the request doesn't send
                // resolves to null, where the GraphQL spec would apply its default.
                if ("(".equals(p.peek())) p.skipBalanced("(", ")");
            }
            List<Object> sel = p.selectionSet();
            // With no operation name given, the first operation in the document is run even when
            // there are several, where the spec rejects such a request.
            if (!found && (wantedOperation == null || wantedOperation.equals(name))) {
                doc.operationType = type;
                doc.operationName = name;
                doc.selections = sel;
                found = true;
            }
        }
        if (!found) throw new Error("Unknown operation named \"" + wantedOperation + "\".", "GRAPHQL_VALIDATION_FAILED");
        return doc;
    }

    private static final class Parser {
        private final List<String> tokens = new ArrayList<>();
        private int pos;

        Parser(String s) {
            int i = 0;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isWhitespace(c) || c == ',') {
                    i++;
                } else if (c == '#') {
                    while (i < s.length() && s.charAt(i) != '\n') i++;
                } else if (c == '.' && s.startsWith("...", i)) {
                    tokens.add("...");
                    i += 3;
                } else if (c == '"') {
                    StringBuilder b = new StringBuilder("\"");
                    i++;
                    while (i < s.length() && s.charAt(i) != '"') {
                        if (s.charAt(i) == '\\' && i + 1 < s.length()) {
                            char e = s.charAt(++i);
                            b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
                        } else {
                            b.append(s.charAt(i));
                        }
                        i++;
                    }
                    i++;
                    tokens.add(b.toString());
                } else if (Character.isLetterOrDigit(c) || c == '_' || c == '-') {
                    int start = i;
                    while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_.-".indexOf(s.charAt(i)) >= 0)) i++;
                    tokens.add(s.substring(start, i));
                } else {
                    tokens.add(String.valueOf(c));
                    i++;
                }
            }
        }

        String peek() {
            return pos < tokens.size() ? tokens.get(pos) : null;
        }

        String next() {
            if (pos >= tokens.size()) throw new Error("Syntax Error: unexpected end of document.", "GRAPHQL_PARSE_FAILED");
            return tokens.get(pos++);
        }

        void expect(String t) {
            String got = next();
            if (!t.equals(got)) throw new Error("Syntax Error: expected \"" + t + "\", found \"" + got + "\".", "GRAPHQL_PARSE_FAILED");
        }

        void skipBalanced(String open, String close) {
            int depth = 0;
            do {
                String t = next();
                if (t.equals(open)) depth++;
                else if (t.equals(close)) depth--;
            } while (depth > 0);
        }

        List<Object> selectionSet() {
            expect("{");
            List<Object> out = new ArrayList<>();
            while (!"}".equals(peek())) {
                if ("...".equals(peek())) {
                    next();
                    if ("on".equals(peek())) {
                        next();
                        String on = next();
                        skipDirectives();
                        out.add(new Inline(on, selectionSet()));
                    } else if ("{".equals(peek())) {
                        out.add(new Inline(null, selectionSet()));
                    } else {
                        out.add(new Spread(next()));
                        skipDirectives();
                    }
                    continue;
                }
                Field f = new Field();
                f.name = next();
                if (":".equals(peek())) {
                    next();
                    f.alias = f.name;
                    f.name = next();
                }
                if ("(".equals(peek())) {
                    next();
                    while (!")".equals(peek())) {
                        String arg = next();
                        expect(":");
                        f.args.put(arg, value());
                    }
                    next();
                }
                skipDirectives();
                if ("{".equals(peek())) f.selections = selectionSet();
                out.add(f);
            }
            next();
            return out;
        }

        void skipDirectives() {
            while ("@".equals(peek())) {
                next();
                next();
                if ("(".equals(peek())) skipBalanced("(", ")");
            }
        }

        Object value() {
            String t = next();
            switch (t) {
                case "$":
                    return new Var(next());
                case "[": {
                    List<Object> list = new ArrayList<>();
                    while (!"]".equals(peek())) list.add(value());
                    next();
                    return list;
                }
                case "{": {
                    Map<String, Object> obj = new LinkedHashMap<>();
                    while (!"}".equals(peek())) {
                        String k = next();
                        expect(":");
                        obj.put(k, value());
                    }
                    next();
                    return obj;
                }
                case "true":
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                case "null":
                    return null;
                default:
                    if (t.startsWith("\"")) return t.substring(1);
                    if (t.matches("-?\\d+")) return Long.parseLong(t);
                    if (t.matches("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) return Double.parseDouble(t);
                    return t; // enum value
            }
        }
    }

    // ---- execution ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> execute(Document doc, Obj root, Map<String, Object> variables) {
        return (Map<String, Object>) select(doc, root, doc.selections, variables);
    }

    @SuppressWarnings("unchecked")
    private static Object select(Document doc, Object value, List<Object> selections, Map<String, Object> vars) {
        if (value == null) return null;
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(select(doc, o, selections, vars));
            return out;
        }
        if (!(value instanceof Obj obj)) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        collect(doc, obj, selections, vars, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void collect(Document doc, Obj obj, List<Object> selections, Map<String, Object> vars, Map<String, Object> out) {
        for (Object s : selections) {
            if (s instanceof Spread spread) {
                Inline frag = doc.fragments.get(spread.name());
                if (frag == null) throw new Error("Unknown fragment \"" + spread.name() + "\".", "GRAPHQL_VALIDATION_FAILED");
                if (matches(obj, frag.on())) collect(doc, obj, frag.selections(), vars, out);
            } else if (s instanceof Inline inline) {
                if (matches(obj, inline.on())) collect(doc, obj, inline.selections(), vars, out);
            } else {
                Field f = (Field) s;
                String key = f.alias != null ? f.alias : f.name;
                if (f.name.equals("__typename")) {
                    out.put(key, obj.type);
                    continue;
                }
                // A field the object doesn't define answers null rather than failing validation as
                // in GraphQL.
                Object raw = obj.fields.get(f.name);
                if (raw instanceof Function<?, ?> fn) {
                    raw = ((Function<Map<String, Object>, Object>) fn).apply((Map<String, Object>) resolve(f.args, vars));
                }
                if (f.selections == null) {
                    out.put(key, raw);
                } else if (raw instanceof Obj child && out.get(key) instanceof Map<?, ?> merged) {
                    collect(doc, child, f.selections, vars, (Map<String, Object>) merged); // same field selected twice
                } else {
                    out.put(key, select(doc, raw, f.selections, vars));
                }
            }
        }
    }

    private static boolean matches(Obj obj, String condition) {
        // Any type condition not in CONCRETE matches every object, whereas the spec applies a
        // fragment on an interface or union only to objects whose type belongs to it.
        return condition == null || condition.equals(obj.type) || !CONCRETE.contains(condition);
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object v, Map<String, Object> vars) {
        if (v instanceof Var var) return vars == null ? null : vars.get(var.name());
        if (v instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object o : list) out.add(resolve(o, vars));
            return out;
        }
        if (v instanceof Map<?, ?> map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), resolve(e.getValue(), vars));
            return out;
        }
        return v;
    }
}
