// Stand-in for the app's own server, which can't be had here: what that server holds.
// Loaded from the seed (seed.json beside this class) and changed by what the app sends: names,
// age, password, settings, enrolment, progress, league state. Purchases stay unpaid unless a
// test's own call sets setSubscribed(true).
package stubs.server;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class State {

    // ---- seed shapes (read by Gson) ----

    static final class Seed {
        List<User> users;
        List<Course> courses;
        List<Path> learningPaths;
        LeagueSeed league;
        List<PrefGroup> notificationPreferences;
        List<Reason> deactivationReasons;
        List<Reason> cancellationReasons;
    }

    public static final class Course {
        String slug, title, description, introText, color;
        boolean isNew, premium;
        List<Chapter> chapters = new ArrayList<>();
        int id;

        List<Lesson> lessons() {
            List<Lesson> out = new ArrayList<>();
            for (Chapter c : chapters) out.addAll(c.lessons);
            return out;
        }
    }

    public static final class Chapter {
        String slug, title;
        List<Lesson> lessons = new ArrayList<>();
    }

    public static final class Lesson {
        String slug, title, practice;
    }

    public static final class Path {
        String slug, title, shortTitle, description, color;
        List<Level> levels = new ArrayList<>();
        int id;
    }

    public static final class Level {
        String title, introText;
        List<String> courses = new ArrayList<>();
    }

    static final class LeagueSeed {
        int xpToUnlock, maxPlayers, lowestRankToPromote, highestRankToDemote, currentLevel;
        List<LeagueLevel> leagues;
        List<Player> players;
    }

    static final class LeagueLevel {
        int level;
        String name;
    }

    static final class Player {
        String name, avatarColor;
        int xp;
    }

    static final class PrefGroup {
        String title;
        List<Pref> preferences;
    }

    static final class Pref {
        String name, title;
        boolean email, push;
    }

    static final class Reason {
        String name, message;
        boolean other;
    }

    /** An account, with everything the app may change in it. */
    public static final class User {
        String identity, email, password, firstName, lastName, timezone, countryName;
        Integer age;
        int xp, streak, longestStreak, lessonsCompleted, lastViewedRank;
        String lastActiveDay;
        boolean soundsEnabled = true, viewedPrivacyBanner, isStaff, deactivated;
        boolean viewedStreakAnimation, viewedStreakChargeEndstate, welcomeToLeaguesDismissed, leagueEndstateViewed;
        int streakCharges; // of the 2 a streak can hold
        String streakChargeEndstateDisplay; // show_earned or show_welcome until the app marks the page seen
        String personalDataExportState; // null, EXPORTING or READY
        String personalDataExportStart;
        final Set<String> enrolledCourses = new LinkedHashSet<>();
        final Map<String, Integer> enrolledPaths = new LinkedHashMap<>(); // slug -> current level number
        final Set<String> completed = new LinkedHashSet<>(); // lesson and practice slugs
        final Set<String> xpViewed = new LinkedHashSet<>();
        final Map<String, boolean[]> prefs = new LinkedHashMap<>(); // name -> {email, push}
        final List<Object> nuxAnswers = new ArrayList<>();
        final List<String> cancellationReasons = new ArrayList<>();
        final List<String> devices = new ArrayList<>();

        public String email() { return email; }
        public List<String> devices() { return new ArrayList<>(devices); }
        public String firstName() { return firstName; }
        public String lastName() { return lastName; }
        public Integer age() { return age; }
        public String timezone() { return timezone; }
        public int xp() { return xp; }
        public int lastViewedRank() { return lastViewedRank; }
        public boolean welcomeToLeaguesDismissed() { return welcomeToLeaguesDismissed; }
        public boolean viewedStreakChargeEndstate() { return viewedStreakChargeEndstate; }
        public Set<String> enrolledCourses() { return enrolledCourses; }
        public Map<String, Integer> enrolledPaths() { return enrolledPaths; }
        public List<Object> nuxAnswers() { return nuxAnswers; }
        public List<String> cancellationReasons() { return cancellationReasons; }
    }

    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Path> paths = new LinkedHashMap<>();
    final LeagueSeed league;
    final List<PrefGroup> prefGroups;
    final List<Reason> deactivationReasons;
    final List<Reason> cancellationReasons;
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The account last signed in. */
    private volatile User current;
    /** The account a test signed in (signIn), used for requests that carry no session cookie. */
    private volatile User signedInByTest;
    private volatile boolean subscribed;
    private volatile boolean lifetime;
    private volatile boolean webPlan;

    State(Seed seed) {
        int id = 1;
        for (Course c : seed.courses) {
            c.id = id++;
            courses.put(c.slug, c);
        }
        for (Path p : seed.learningPaths) {
            p.id = id++;
            paths.put(p.slug, p);
        }
        league = seed.league;
        prefGroups = seed.notificationPreferences;
        deactivationReasons = seed.deactivationReasons;
        cancellationReasons = seed.cancellationReasons;
        for (User u : seed.users) {
            initUser(u);
            u.longestStreak = u.streak;
            u.lastActiveDay = LocalDate.now().minusDays(1).toString();
            usersByEmail.put(u.email.toLowerCase(), u);
        }
    }

    /** The state made from the shipped seed.json. */
    public static State seeded() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new State(new Gson().fromJson(r, Seed.class));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json missing or unreadable", e);
        }
    }

    private void initUser(User u) {
        for (PrefGroup g : prefGroups) {
            for (Pref p : g.preferences) u.prefs.put(p.name, new boolean[] {p.email, p.push});
        }
        if (u.timezone == null) u.timezone = "UTC";
    }

    // ---- accounts and sessions ----

    public synchronized User user(String email) {
        return email == null ? null : usersByEmail.get(email.trim().toLowerCase());
    }

    /** Checks email and password; on success opens a session and returns its token, else null. */
    synchronized String login(String email, String password) {
        User u = user(email);
        if (u == null || u.deactivated || u.password == null || !u.password.equals(password)) return null;
        return openSession(u);
    }

    synchronized User signup(String email, String password, String firstName, String lastName) {
        User u = new User();
        u.identity = "u-" + Long.toHexString(random.nextLong());
        u.email = email.trim();
        u.password = password;
        u.firstName = firstName;
        u.lastName = lastName;
        u.countryName = "United States";
        initUser(u);
        usersByEmail.put(u.email.toLowerCase(), u);
        return u;
    }

    synchronized String openSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        sessions.put(token.toString(), u);
        current = u;
        return token.toString();
    }

    synchronized void logout(String token) {
        User u = token == null ? current : sessions.remove(token);
        if (u != null && u == current) current = null;
        if (u != null && u == signedInByTest) signedInByTest = null;
    }

    /** The account a request acts for: its session cookie's, else the one a test signed in. */
    User sessionUser(String token) {
        User u = token == null ? null : sessions.get(token);
        if (u == null) u = signedInByTest;
        return u == null || u.deactivated ? null : u;
    }

    /** For tests: signs an account in as if it had logged in, and returns it. */
    public synchronized User signIn(String email) {
        User u = user(email);
        if (u == null) throw new IllegalArgumentException("no account " + email);
        openSession(u);
        signedInByTest = u;
        return u;
    }

    /** The account last signed in, by the app or a test, unless it was closed. */
    public User currentUser() {
        User u = current;
        return u == null || u.deactivated ? null : u;
    }

    /** For tests: the account's staff flag, as the server keeps it (the app can't set it). */
    public synchronized void setStaff(String email, boolean staff) {
        user(email).isStaff = staff;
    }

    /** For tests: the server awards a streak charge (the app can't), and names its end-state page until the app marks it seen. */
    public synchronized void awardStreakCharge(User u) {
        u.streakCharges = Math.min(2, u.streakCharges + 1);
        u.streakChargeEndstateDisplay = "show_earned";
        u.viewedStreakChargeEndstate = false;
    }

    // ---- purchases ----

    public boolean isSubscribed() {
        return subscribed;
    }

    /** Only a test's own call makes the account premium; the app's purchases never do. */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /** For tests: the premium account's plan is a lifetime one (LifetimeSubscription) instead of a Play plan. */
    public void setLifetime(boolean lifetime) {
        this.lifetime = lifetime;
    }

    boolean isLifetime() {
        return lifetime;
    }

    /** For tests: the premium account's plan is one bought on the web (StandardSubscription), with its cancel, refund and management links. */
    public void setWebPlan(boolean webPlan) {
        this.webPlan = webPlan;
    }

    boolean isWebPlan() {
        return webPlan;
    }

    // ---- in-app messages ----

    private volatile String[] inAppMessage; // title, ctaLabel, ctaUrl, type, variant

    /** The in-app message the server serves from now on; only a test's own call sets one (none by default). */
    public void serveInAppMessage(String title, String ctaLabel, String ctaUrl, String type, String variant) {
        this.inAppMessage = new String[] {title, ctaLabel, ctaUrl, type, variant};
    }

    String[] inAppMessage() {
        return inAppMessage;
    }

    private volatile String inAppMessageRive; // the served message's Rive file address, or null

    /** The same message with a Rive animation, its file at riveFileUrl. */
    public void serveInAppMessage(String title, String ctaLabel, String ctaUrl, String type, String variant, String riveFileUrl) {
        serveInAppMessage(title, ctaLabel, ctaUrl, type, variant);
        this.inAppMessageRive = riveFileUrl;
    }

    String inAppMessageRive() {
        return inAppMessageRive;
    }

    // ---- progress ----

    Course course(String slug) {
        return slug == null ? null : courses.get(slug);
    }

    /** The course and lesson (or practice) a slug names, or null. */
    Object[] findContent(String slug) {
        for (Course c : courses.values()) {
            for (Lesson l : c.lessons()) {
                if (slug.equals(l.slug) || slug.equals(l.practice)) return new Object[] {c, l};
            }
        }
        return null;
    }

    /** Marks a lesson or practice done: enrols in its course, adds XP, keeps the streak. */
    public synchronized boolean complete(User u, String slug) {
        Object[] found = findContent(slug);
        if (found == null) return false;
        u.enrolledCourses.add(((Course) found[0]).slug);
        if (u.completed.add(slug)) {
            u.xp += xpFor(slug);
            if (slug.equals(((Lesson) found[1]).slug)) u.lessonsCompleted++;
        }
        String today = LocalDate.now().toString();
        if (!today.equals(u.lastActiveDay)) {
            boolean continues = LocalDate.now().minusDays(1).toString().equals(u.lastActiveDay);
            u.streak = continues ? u.streak + 1 : 1;
            u.longestStreak = Math.max(u.longestStreak, u.streak);
            u.lastActiveDay = today;
            u.viewedStreakAnimation = false; // a new day's streak is celebrated again
        }
        return true;
    }

    int xpFor(String slug) {
        Object[] found = findContent(slug);
        return found != null && slug.equals(((Lesson) found[1]).practice) ? 10 : 20;
    }

    boolean activeToday(User u) {
        return LocalDate.now().toString().equals(u.lastActiveDay);
    }

    int percentComplete(User u, Course c) {
        List<Lesson> lessons = c.lessons();
        if (u == null || lessons.isEmpty()) return 0;
        int done = 0;
        for (Lesson l : lessons) if (u.completed.contains(l.slug)) done++;
        return done * 100 / lessons.size();
    }

    /** The first lesson of a course not yet done, or its last one. */
    Lesson currentLesson(User u, Course c) {
        List<Lesson> lessons = c.lessons();
        for (Lesson l : lessons) if (u == null || !u.completed.contains(l.slug)) return l;
        return lessons.get(lessons.size() - 1);
    }
}
