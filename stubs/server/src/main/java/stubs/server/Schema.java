// Stand-in for the app's own server, which can't be had here: its GraphQL schema.
// Builds the query and mutation roots as objects computed from State for the signed-in account;
// GraphQL.execute then answers whatever selection the app's document asks of them.
package stubs.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import stubs.server.GraphQL.Obj;
import stubs.server.State.Course;
import stubs.server.State.Lesson;
import stubs.server.State.User;

/**
 * Each root is an Obj whose fn fields run only when a document selects them, so leaderboards,
 * gameboards and subscriptions are worked out per request from State and the User given to the
 * constructor. Query fields read that state, and mutation fields change the User and its
 * collections in place. Many checks answer bad input with a payload object of an APIError type
 * carrying a message. Others throw GraphQL.Error instead, as user() does when no one is signed in.
 */
final class Schema {
    private final State s;
    private final User u; // null when no one is signed in
    private final String baseUrl;

    Schema(State state, User user, String baseUrl) {
        this.s = state;
        this.u = user;
        this.baseUrl = baseUrl;
    }

    // ---- query root ----

    Obj query() {
        return new Obj("Query")
            .put("session", session())
            .fn("learningPaths", a -> paths())
            .fn("courses", a -> courses(s.courses.values()))
            .fn("courseV2", a -> {
                String slug = str(dig(a, "input", "by", "slug", "slug"));
                Course c = s.course(slug);
                if (c == null) throw new GraphQL.Error("Course \"" + slug + "\" not found.", "NOT_FOUND");
                return course(c, true);
            })
            .fn("suggestedContent", a -> suggestedContent())
            .fn("leagues", a -> leagues())
            .fn("contentMetering", a -> contentMetering())
            .fn("inAppMessage", a -> inAppMessage())
            .put("rux", null)
            .fn("mobileOfferingV2", a -> u == null ? new Obj("NotLoggedInError").put("message", "Log in to subscribe.")
                : s.isSubscribed() ? new Obj("AlreadySubscribedError").put("message", "You already have Premium.")
                : new Obj("MobileOffering").put("id", "premium-annual").put("discount", null))
            .fn("banner", a -> null);
    }

    private Obj inAppMessage() {
        String[] m = s.inAppMessage();
        if (m == null) return null;
        return new Obj("InAppMessage")
            .put("title", m[0]).put("subtitle", null).put("imageUrl", null)
            .put("riveData", s.inAppMessageRive() == null ? null : new Obj("RiveData")
                .put("fileUrl", s.inAppMessageRive()).put("artboard", "Main").put("stateMachine", "State Machine 1"))
            .put("ctaLabel", m[1]).put("ctaUrl", m[2])
            .put("inAppMessageType", m[3]).put("inAppMessageVariant", m[4]);
    }

    private Obj session() {
        return new Obj("Session")
            .put("enableSoundEffects", u == null || u.soundsEnabled)
            .fn("activeUser", a -> u == null ? null : activeUser())
            .put("trialOffering", new Obj("TrialOffering").put("expires", null).put("lengthInDays", 7));
    }

    private Obj activeUser() {
        List<Obj> emails = List.of(new Obj("EmailAddress").put("email", u.email).put("primary", true).put("verified", true));
        List<Obj> reasons = new ArrayList<>();
        for (State.Reason r : s.deactivationReasons) {
            reasons.add(new Obj("DeactivationReason").put("message", r.message).put("name", r.name).put("requiresOtherExplanation", r.other));
        }
        List<Obj> cancel = new ArrayList<>();
        for (State.Reason r : s.cancellationReasons) cancel.add(new Obj("CancellationReason").put("name", r.name).put("message", r.message));
        Obj settings = new Obj("AccountSettings")
            .put("deactivationReasonOptions", reasons)
            .put("emailAddresses", emails)
            .put("hasPasswordSet", u.password != null)
            .fn("notificationPreferences", a -> notificationPreferences())
            .fn("personalDataExport", a -> u.personalDataExportState == null ? null : new Obj("PersonalDataExport")
                .put("startDate", u.personalDataExportStart)
                .put("finishDate", "READY".equals(u.personalDataExportState) ? u.personalDataExportStart : null)
                .put("state", u.personalDataExportState)
                .put("downloadUrl", "READY".equals(u.personalDataExportState) ? baseUrl + "account/export.zip" : null))
            .put("subscriptionCancellationReasonOptions", cancel);
        return new Obj("ActiveUser")
            .put("id", u.identity).put("email", u.email).put("firstName", u.firstName).put("lastName", u.lastName)
            .put("age", u.age).put("canUpdateAge", true).put("isStaff", u.isStaff)
            .put("timezone", u.timezone).put("countryName", u.countryName)
            .put("accountSettings", settings)
            .put("payment", new Obj("Payment").put("hasBrilliantPremium", s.isSubscribed()))
            .put("socialAccounts", new Obj("SocialAccounts").put("accounts", List.of()))
            .fn("activity", a -> activity())
            .fn("currentSubscription", a -> !s.isSubscribed() ? null
                : s.isLifetime() ? new Obj("LifetimeSubscription").put("startDate", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString())
                : s.isWebPlan() ? new Obj("StandardSubscription").put("cancelAtPeriodEnd", false)
                .put("cancelUrl", "https://billing.example/cancel").put("refundUrl", "https://billing.example/refund")
                .put("managementUrl", "https://billing.example/manage")
                .put("currentPeriodEnd", OffsetDateTime.now(ZoneOffset.UTC).plusMonths(1).withNano(0).toString())
                .put("startDate", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString())
                : new Obj("GoogleSubscription")
                .put("cancelAtPeriodEnd", false)
                .put("currentPeriodEnd", OffsetDateTime.now(ZoneOffset.UTC).plusMonths(1).withNano(0).toString())
                .put("managementUrl", "https://play.google.com/store/account/subscriptions")
                .put("startDate", OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString()));
    }

    private List<Obj> notificationPreferences() {
        List<Obj> groups = new ArrayList<>();
        for (State.PrefGroup g : s.prefGroups) {
            List<Obj> prefs = new ArrayList<>();
            for (State.Pref p : g.preferences) {
                boolean[] on = u.prefs.get(p.name);
                prefs.add(new Obj("NotificationPreference").put("emailEnabled", on[0]).put("name", p.name).put("pushEnabled", on[1]).put("title", p.title));
            }
            groups.add(new Obj("NotificationPreferenceGroup").put("preferences", prefs).put("title", g.title));
        }
        return groups;
    }

    private Obj activity() {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<Obj> calendar = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            long back = today.toEpochDay() - d.toEpochDay(); // days before today
            long lastActive = s.activeToday(u) ? 0 : 1; // the streak ends today or yesterday
            boolean highlighted = back >= lastActive && back < lastActive + u.streak;
            calendar.add(new Obj("StreakCalendarDay")
                .put("code", d.getDayOfWeek().getDisplayName(TextStyle.NARROW, Locale.US))
                .put("currentDay", back == 0).put("highlighted", highlighted).put("streakChargeUsed", false));
        }
        Obj streak = new Obj("Streak")
            .put("calendar", calendar)
            .put("canIncreaseStreak", !s.activeToday(u))
            .put("canShowStreakAnimation", s.activeToday(u) && !u.viewedStreakAnimation)
            .put("currentStreakLength", u.streak)
            .put("historicLongestStreakDays", u.longestStreak)
            .put("longestStreakDays", u.longestStreak)
            .put("maxNumStreakCharges", 2)
            .put("numAvailableStreakCharges", u.streakCharges)
            .put("streakChargeEndstateDisplay", u.viewedStreakChargeEndstate ? null : u.streakChargeEndstateDisplay)
            .put("problemsAttemptedToday", s.activeToday(u) ? 1 : 0)
            .put("problemsAttemptedTotal", u.completed.size())
            .put("problemsRequiredToday", 1);
        Obj xp = new Obj("Xp")
            .put("lifetimeXp", u.xp)
            .fn("contentXp", a -> contentXp(str(a.get("slug")), null))
            .fn("combinedContentXp", a -> contentXp(str(a.get("lessonSlug")), str(a.get("practiceSlug"))));
        return new Obj("Activity").put("lessonsCompleted", u.lessonsCompleted).put("streak", streak).put("xp", xp);
    }

    /** The XP earned for finished content: a zero-XP answer until it is done. */
    private Obj contentXp(String slug, String practice) {
        int total = 0;
        for (String c : new String[] {slug, practice}) {
            if (c != null && !c.isEmpty() && u.completed.contains(c)) total += s.xpFor(c);
        }
        if (total == 0) return new Obj("ContentZeroXp").put("message", "Finish this to earn XP.");
        String type = practice == null ? "ContentEarnedXp" : "SimplifiedContentEarnedXp";
        return new Obj(type).put("bonuses", List.of()).put("completionXp", total).put("totalXp", total);
    }

    // ---- courses and learning paths ----

    private List<Obj> courses(Collection<Course> list) {
        List<Obj> out = new ArrayList<>();
        for (Course c : list) out.add(course(c, false));
        return out;
    }

    private Obj course(Course c, boolean withBoard) {
        int exercises = 0;
        for (Lesson l : c.lessons()) if (l.practice != null) exercises++;
        Obj o = new Obj("Course")
            .put("id", String.valueOf(c.id)).put("slug", c.slug).put("title", c.title)
            .put("description", c.description).put("introText", c.introText)
            .put("imageUrl", baseUrl + "images/courses/" + c.slug + ".png")
            .put("lessonCount", c.lessons().size()).put("exerciseCount", exercises)
            .put("percentComplete", s.percentComplete(u, c)).put("desktopOnly", false).put("isNew", c.isNew)
            .put("previouslyEnrolled", u != null && u.enrolledCourses.contains(c.slug))
            .put("retiringOn", null).put("collaborators", List.of());
        if (!withBoard) return o;
        List<Obj> levels = new ArrayList<>();
        boolean locked = c.premium && !s.isSubscribed();
        for (int i = 0; i < c.chapters.size(); i++) {
            State.Chapter ch = c.chapters.get(i);
            boolean levelLocked = locked && i > 0;
            List<Obj> nodes = new ArrayList<>();
            int done = 0;
            for (Lesson l : ch.lessons) {
                boolean lessonDone = u != null && u.completed.contains(l.slug);
                boolean practiceDone = l.practice == null || (u != null && u.completed.contains(l.practice));
                if (lessonDone) done++;
                nodes.add(new Obj("GameboardNode").put("lessonSlug", l.slug).put("lessonTitle", l.title)
                    .put("nextPracticeSlug", l.practice)
                    .put("status", !lessonDone ? "NOT_STARTED" : practiceDone ? "COMPLETE" : "PRACTICE_INCOMPLETE")
                    .put("isPremiumLocked", levelLocked));
            }
            levels.add(new Obj("GameboardLevel").put("slug", ch.slug).put("name", ch.title)
                .put("percentComplete", ch.lessons.isEmpty() ? 0 : done * 100 / ch.lessons.size())
                .put("contentAccessStatus", levelLocked ? "LOCKED" : "AVAILABLE")
                .put("descriptionBullet1", ch.lessons.size() + " lessons").put("descriptionBullet2", null)
                .put("hideNameAndDescription", false).put("nodes", nodes));
        }
        o.put("gameboard", new Obj("Gameboard").put("currentLessonSlug", s.currentLesson(u, c).slug).put("levels", levels));
        o.put("learningPathContext", learningPathContext(c));
        return o;
    }

    private Obj learningPathContext(Course c) {
        for (State.Path p : s.paths.values()) {
            for (int i = 0; i < p.levels.size(); i++) {
                int pos = p.levels.get(i).courses.indexOf(c.slug);
                if (pos < 0) continue;
                State.Level lv = p.levels.get(i);
                boolean lastInLevel = pos == lv.courses.size() - 1;
                State.Level nextLv = lastInLevel ? (i + 1 < p.levels.size() ? p.levels.get(i + 1) : null) : lv;
                String next = nextLv == null ? null : lastInLevel ? first(nextLv.courses) : lv.courses.get(pos + 1);
                return new Obj("LearningPathContext")
                    .put("coursePathLevelPosition", pos + 1)
                    .put("learningPath", path(p, false))
                    .put("learningPathLevel", level(p, i, false))
                    .put("nextCourse", next == null ? null : course(s.course(next), false))
                    .put("nextCoursePathLevelPosition", next == null ? 0 : lastInLevel ? 1 : pos + 2) // Int! in the app's MiveRo query: 0 when there is no next course
                    .put("nextLearningPathLevel", nextLv == null ? null : level(p, lastInLevel ? i + 1 : i, false));
            }
        }
        return null;
    }

    private List<Obj> paths() {
        List<Obj> out = new ArrayList<>();
        for (State.Path p : s.paths.values()) out.add(path(p, false));
        return out;
    }

    private Obj path(State.Path p, boolean coursesInFull) {
        Integer current = u == null ? null : u.enrolledPaths.get(p.slug);
        int total = 0, sum = 0;
        List<Obj> levels = new ArrayList<>();
        for (int i = 0; i < p.levels.size(); i++) {
            levels.add(level(p, i, coursesInFull));
            for (String cs : p.levels.get(i).courses) {
                total++;
                sum += s.percentComplete(u, s.course(cs));
            }
        }
        String suggested = null;
        for (State.Level lv : p.levels) {
            for (String cs : lv.courses) if (suggested == null && s.percentComplete(u, s.course(cs)) < 100) suggested = cs;
        }
        return new Obj("LearningPath")
            .put("id", String.valueOf(p.id)).put("slug", p.slug).put("currentLevel", current == null ? 1 : current)
            .put("defaultOrder", p.id).put("title", p.title).put("shortTitle", p.shortTitle).put("description", p.description)
            .put("iconUrl", baseUrl + "images/paths/" + p.slug + "-icon.png").put("imageUrl", baseUrl + "images/paths/" + p.slug + ".png")
            .put("isEnrolled", current != null).put("percentComplete", total == 0 ? 0 : sum / total)
            .put("suggestedCourseSlug", suggested).put("wasRecommended", false)
            .put("colorScheme", new Obj("ColorScheme").put("s500", p.color))
            .put("levels", levels);
    }

    private Obj level(State.Path p, int i, boolean coursesInFull) {
        State.Level lv = p.levels.get(i);
        List<Obj> cs = new ArrayList<>();
        int sum = 0;
        for (String slug : lv.courses) {
            sum += s.percentComplete(u, s.course(slug));
            cs.add(coursesInFull ? course(s.course(slug), false) : new Obj("Course").put("slug", slug));
        }
        return new Obj("LearningPathLevel").put("title", lv.title).put("number", i + 1).put("introText", lv.introText)
            .put("percentComplete", lv.courses.isEmpty() ? 0 : sum / lv.courses.size()).put("courses", cs);
    }

    private Obj suggestedContent() {
        List<Obj> recommended = new ArrayList<>();
        List<Course> list = new ArrayList<>();
        if (u != null) for (String slug : u.enrolledCourses) list.add(s.course(slug));
        if (list.isEmpty()) list.add(s.courses.values().iterator().next());
        for (Course c : list) {
            Lesson l = s.currentLesson(u, c);
            State.Chapter chapter = c.chapters.get(0);
            int number = 1;
            for (int i = 0; i < c.chapters.size(); i++) {
                if (c.chapters.get(i).lessons.contains(l)) {
                    chapter = c.chapters.get(i);
                    number = i + 1;
                }
            }
            recommended.add(new Obj("RecommendedCourse")
                .put("chapterSlug", chapter.slug).put("color", new Obj("Color").put("s500", c.color))
                .put("contentName", l.title).put("contentSlug", l.slug).put("contentType", "LESSON")
                .put("courseName", c.title).put("courseSlug", c.slug).put("currentChapterNumber", number)
                .put("duration", "10 min").put("imageUrl", baseUrl + "images/courses/" + c.slug + ".png")
                .put("isContentComplete", u != null && u.completed.contains(l.slug))
                .put("isInProgress", s.percentComplete(u, c) > 0)
                .put("isPremium", c.premium).put("recommendationReason", u != null && u.enrolledCourses.contains(c.slug) ? "Continue learning" : "Start here"));
        }
        List<Obj> electives = courses(s.courses.values());
        List<Obj> paths = new ArrayList<>();
        for (State.Path p : s.paths.values()) paths.add(path(p, true));
        return new Obj("SuggestedContent").put("recommendedCoursesV2", recommended).put("electiveCourses", electives).put("learningPaths", paths);
    }

    private Obj contentMetering() {
        int quota = 3;
        long started = u == null ? 0 : u.enrolledCourses.size();
        int remaining = s.isSubscribed() ? quota : (int) Math.max(0, quota - started);
        return new Obj("ContentMetering").put("quota", quota).put("quotaRemaining", remaining)
            .put("quotaResetsAt", OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0).toString())
            .put("banner", null).put("endstate", null);
    }

    // ---- leagues ----

    private Obj leagues() {
        if (u == null) return null;
        State.LeagueSeed ls = s.league;
        if (u.xp < ls.xpToUnlock) return new Obj("LeaguesLocked").put("xpToUnlockLeagues", ls.xpToUnlock - u.xp);
        List<Obj> leagueList = new ArrayList<>();
        Obj currentLeague = null;
        for (State.LeagueLevel l : ls.leagues) {
            Obj o = new Obj("League").put("iconUrl", baseUrl + "images/leagues/" + l.level + ".png").put("level", l.level).put("name", l.name);
            leagueList.add(o);
            if (l.level == ls.currentLevel) currentLeague = o;
        }
        OffsetDateTime start = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay().atOffset(ZoneOffset.UTC);
        Obj week = new Obj("LeaguesWeek").put("endsAt", start.plusDays(7).toString()).put("joinBy", start.plusDays(5).toString())
            .put("startedAt", start.toString());
        List<Object[]> rows = new ArrayList<>();
        for (State.Player p : ls.players) rows.add(new Object[] {p.name, p.xp, p.avatarColor, "p-" + p.name.hashCode()});
        rows.add(new Object[] {u.firstName + " " + (u.lastName == null || u.lastName.isEmpty() ? "" : u.lastName.charAt(0) + "."), u.xp, "#2D9CDB", u.identity});
        rows.sort(Comparator.comparingInt((Object[] r) -> (Integer) r[1]).reversed());
        List<Obj> board = new ArrayList<>();
        Obj me = null;
        for (int i = 0; i < rows.size(); i++) {
            Object[] r = rows.get(i);
            boolean mine = r[3].equals(u.identity);
            Obj o = new Obj("LeaguesPlayer").put("activeCohortXp", r[1]).put("avatarColor", r[2]).put("avatarUrl", null)
                .put("name", ((String) r[0]).trim()).put("prevRank", mine && u.lastViewedRank > 0 ? u.lastViewedRank : null)
                .put("rank", i + 1).put("uuid", r[3]);
            board.add(o);
            if (mine) me = o;
        }
        int rank = (Integer) me.fields.get("rank");
        return new Obj("LeaguesActive")
            .put("advancementTitle", rank <= ls.lowestRankToPromote ? "Promotion zone" : "Keep going")
            .put("advancementMessage", rank <= ls.lowestRankToPromote ? "You're on track to be promoted." : "Earn XP to climb the leaderboard.")
            .put("advancementState", rank == 1 ? "FIRST" : rank <= ls.lowestRankToPromote ? "PROMOTION" : "GENERIC")
            .put("cohortAnalyticsId", ls.currentLevel)
            .put("leagues", leagueList).put("currentLeague", currentLeague).put("currentWeek", week)
            .put("player", me).put("leaderboard", board)
            .put("highestRankToDemote", ls.highestRankToDemote).put("lowestRankToPromote", ls.lowestRankToPromote)
            .put("maxPlayers", ls.maxPlayers).put("previousCohortResults", null)
            .put("welcomeToLeaguesDismissed", u.welcomeToLeaguesDismissed);
    }

    // ---- mutation root ----

    Obj mutation() {
        return new Obj("Mutation")
            .put("accountMutation", new Obj("AccountMutation")
                .fn("updateAge", a -> {
                    Object age = dig(a, "input", "age");
                    if (!(age instanceof Number n) || n.intValue() < 1 || n.intValue() > 150) return invalid("age", "Enter a valid age.");
                    user().age = n.intValue();
                    return new Obj("UpdateAgePayload").put("activeUser", activeUser());
                })
                .fn("updateName", a -> {
                    String first = str(dig(a, "input", "firstName")), last = str(dig(a, "input", "lastName"));
                    if (blank(first)) return invalid("firstName", "This field is required.");
                    user().firstName = first.trim();
                    user().lastName = last == null ? "" : last.trim();
                    return new Obj("UpdateNamePayload").put("activeUser", activeUser());
                })
                .fn("setPassword", a -> {
                    String pw = str(dig(a, "input", "newPassword"));
                    if (user().password != null) return invalid("newPassword", "A password is already set.");
                    if (pw == null || pw.length() < 8) return invalid("newPassword", "Use at least 8 characters.");
                    user().password = pw;
                    return new Obj("SetPasswordPayload").put("activeUser", activeUser());
                })
                .fn("changePassword", a -> {
                    String pw = str(dig(a, "input", "newPassword")), old = str(dig(a, "input", "oldPassword"));
                    if (user().password == null || !user().password.equals(old)) return invalid("oldPassword", "Your old password was entered incorrectly.");
                    if (pw == null || pw.length() < 8) return invalid("newPassword", "Use at least 8 characters.");
                    user().password = pw;
                    return new Obj("ChangePasswordPayload").put("activeUser", activeUser());
                })
                .fn("updateNotificationPreference", a -> {
                    String name = str(dig(a, "input", "preferenceName")), type = str(dig(a, "input", "notificationType"));
                    boolean[] on = user().prefs.get(name);
                    if (on == null) return invalid("preferenceName", "Unknown preference \"" + name + "\".");
                    if (!"EMAIL".equals(type) && !"PUSH_NOTIF".equals(type)) return invalid("notificationType", "Unknown notification type.");
                    on["EMAIL".equals(type) ? 0 : 1] = Boolean.TRUE.equals(dig(a, "input", "enabled"));
                    return new Obj("UpdateNotificationPreferencePayload").put("activeUser", activeUser());
                })
                .fn("deactivateAccount", a -> closeAccount(a, false))
                .fn("deleteAccount", a -> closeAccount(a, true))
                .fn("triggerStartPersonalDataExport", a -> {
                    user().personalDataExportState = "READY";
                    user().personalDataExportStart = OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
                    return new Obj("TriggerStartPersonalDataExportPayload").put("activeUser", activeUser());
                }))
            .put("sessionMutation", new Obj("SessionMutation").fn("updateSoundEffectsSetting", a -> {
                user().soundsEnabled = Boolean.TRUE.equals(dig(a, "input", "enableSoundEffects"));
                return new Obj("UpdateSoundEffectsSettingPayload").put("_", true);
            }))
            .fn("updateUserProperties", a -> {
                Object tz = dig(a, "input", "timezone");
                if (tz != null) {
                    if (blank(str(tz))) throw new GraphQL.Error("timezone must not be empty.", "BAD_USER_INPUT");
                    user().timezone = str(tz);
                }
                if (Boolean.TRUE.equals(dig(a, "input", "viewedPrivacyBanner"))) user().viewedPrivacyBanner = true;
                return new Obj("UpdateUserPropertiesPayload").put("success", true);
            })
            .fn("updateUserActions", a -> {
                if (Boolean.TRUE.equals(dig(a, "input", "viewedStreakAnimation"))) user().viewedStreakAnimation = true;
                if (Boolean.TRUE.equals(dig(a, "input", "viewedStreakChargeEndstate"))) user().viewedStreakChargeEndstate = true;
                return new Obj("UpdateUserActionsPayload").put("errors", List.of());
            })
            .fn("updateLastViewedLeaderboardRank", a -> {
                Object rank = dig(a, "input", "rank");
                if (rank instanceof Number n) user().lastViewedRank = n.intValue();
                return new Obj("UpdateLastViewedLeaderboardRankPayload").put("errors", List.of());
            })
            .put("courseMutation", new Obj("CourseMutation").fn("enrollInCourse", a -> {
                if (u == null) return noUser();
                String slug = str(dig(a, "input", "courseSlug"));
                if (s.course(slug) == null) return notFound("Course \"" + slug + "\" not found.");
                u.enrolledCourses.add(slug);
                return new Obj("EnrollInCoursePayload").put("_", true);
            }))
            .put("learningPathMutation", new Obj("LearningPathMutation").fn("enrollInLearningPath", a -> {
                if (u == null) return noUser();
                String slug = str(dig(a, "input", "learningPathSlug"));
                if (blank(slug)) return invalid("learningPathSlug", "This field is required.");
                Object err = enrollPath(slug, dig(a, "input", "initialLevelNum"), str(dig(a, "input", "courseSlug")));
                return err != null ? err : new Obj("EnrollInLearningPathPayload").put("_", true);
            }))
            .fn("saveNuxAnswers", a -> {
                user().nuxAnswers.add(dig(a, "input", "questionAnswers"));
                return new Obj("SaveNuxAnswersPayload").put("_", true);
            })
            .put("manageSubscriptionMutations", new Obj("ManageSubscriptionMutations").fn("submitCancellationSurvey", a -> {
                String reason = str(a.get("reasonId"));
                boolean known = s.cancellationReasons.stream().anyMatch(r -> r.name.equals(reason));
                if (!known) return invalid("reasonId", "Choose a reason.");
                user().cancellationReasons.add(reason);
                return new Obj("SubmitCancellationSurveyPayload");
            }))
            .fn("updateServedRuxViewedTs", a -> u == null ? noUser() : notFound("No prompt " + str(dig(a, "input", "servedRuxUuid")) + " was served."))
            .put("leagueMutation", new Obj("LeagueMutation").fn("updateViewedXp", a -> {
                Object content = dig(a, "input", "content");
                if (!(content instanceof List<?> list)) return invalid("content", "This field is required.");
                for (Object item : list) {
                    String slug = str(dig(item, "slug"));
                    if (slug == null || s.findContent(slug) == null) return notFound("Content \"" + slug + "\" not found.");
                    user().xpViewed.add(slug);
                }
                return new Obj("UpdateViewedXPPayload").put("ignore", true);
            }));
    }

    /** Enrols the signed-in account in a path; answers an error object, or null when done. */
    Object enrollPath(String slug, Object levelNum, String courseSlug) {
        State.Path p = s.paths.get(slug);
        if (p == null) return notFound("Learning path \"" + slug + "\" not found.");
        int level = levelNum instanceof Number n ? n.intValue() : 1;
        if (level < 1 || level > p.levels.size()) return invalid("initialLevelNum", "No level " + level + " in this path.");
        if (courseSlug != null && s.course(courseSlug) == null) return notFound("Course \"" + courseSlug + "\" not found.");
        u.enrolledPaths.put(slug, level);
        u.enrolledCourses.add(courseSlug != null ? courseSlug : first(p.levels.get(level - 1).courses));
        return null;
    }

    private Obj closeAccount(Map<String, Object> a, boolean delete) {
        User me = user();
        Object reasons = dig(a, "input", "deactivationReasons");
        if (!(reasons instanceof List<?> list) || list.isEmpty()) return invalid("deactivationReasons", "Choose at least one reason.");
        if (delete && (me.password == null || !me.password.equals(str(dig(a, "input", "password"))))) {
            return invalid("password", "Your password was entered incorrectly.");
        }
        me.deactivated = true;
        return new Obj(delete ? "DeleteAccountPayload" : "DeactivateAccountPayload")
            .put("subscriptionCancelled", s.isSubscribed()).put("subscriptionRefunded", false);
    }

    // ---- helpers ----

    private User user() {
        if (u == null) throw new GraphQL.Error("You must be logged in.", "UNAUTHENTICATED");
        return u;
    }

    private static Obj invalid(String field, String message) {
        return new Obj("APIErrorInvalidInput").put("fieldName", field).put("message", message);
    }

    private static Obj notFound(String message) {
        return new Obj("APIErrorObjectNotFound").put("message", message);
    }

    private static Obj noUser() {
        return new Obj("APIErrorNoActiveUser").put("message", "You must be logged in.");
    }

    static Object dig(Object o, String... keys) {
        for (String k : keys) {
            if (!(o instanceof Map<?, ?> m)) return null;
            o = m.get(k);
        }
        return o;
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String first(List<String> list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
