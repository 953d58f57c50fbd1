// Replacement backend for the app (stubs/server): one user's state, kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one user's state in memory as plain fields and JSON records, with no locking of its own.
 * The backend's handlers reach it through the call's user and change it in place. chatCancelled is
 * volatile so that a cancel request is seen by a chat reply that is streaming on another thread.
 */
final class Account {
    final String userId;
    final String accountId;
    /**
     * Set once at construction, in epoch milliseconds.
     */
    final long createdAt = System.currentTimeMillis();
    final Set<String> logins = new HashSet<>();
    final Set<String> tokens = new HashSet<>();

    /** Fields of user/info that the app sets (nickname, avatar, units, music, helpLetterStep, ...). */
    final JsonObject profile = new JsonObject();
    /** The last guideInfo body, merged. */
    final JsonObject guide = new JsonObject();
    boolean finishBuddyInfo;
    /**
     * Stays null until set, unlike the primitive fields, which start at 0.
     */
    Long firstWeight;

    int coins;
    long vipExpireTime;
    String vipLevel;

    final List<JsonObject> meals = new ArrayList<>();
    final List<JsonObject> intakes = new ArrayList<>();
    final List<JsonObject> water = new ArrayList<>();
    final JsonObject waterSetting = new JsonObject();
    final List<JsonObject> weights = new ArrayList<>();
    final List<JsonObject> exercises = new ArrayList<>();
    final List<JsonObject> fastings = new ArrayList<>();
    long streakResetAt;
    final List<JsonObject> chat = new ArrayList<>();
    volatile boolean chatCancelled;
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> lockLog = new ArrayList<>();
    /**
     * Not final, so it can be replaced as a whole rather than only edited.
     */
    JsonArray lockList = new JsonArray();
    final List<JsonObject> reports = new ArrayList<>();
    long reportsReadAt;

    /** Reward kind or usage counter -> day it applies to ("yyyy-MM-dd") and count. */
    final Map<String, String> rewardDay = new HashMap<>();
    final Map<String, Integer> usage = new HashMap<>();
    String usageDay = "";

    /**
     * A LinkedHashMap, so iteration follows the order in which entries were first added; putting
     * an existing key again keeps its place.
     */
    final Map<String, Long> owned = new LinkedHashMap<>();
    /** "room|positionId" -> furnitureId. */
    final Map<String, String> installed = new LinkedHashMap<>();
    final Map<String, Integer> likes = new HashMap<>();
    final Map<String, Long> seenPositions = new HashMap<>();
    final Set<String> skins = new HashSet<>();
    String skinId;
    String lumiName;
    int room;
    final Map<Integer, long[]> trash = new HashMap<>(); // room -> {trashNum, trashCountedUntil, lastCleanAt}
    int emotion;
    String buddy;

    Account(String userId, String accountId) {
        this.userId = userId;
        this.accountId = accountId;
    }

    /**
     * Compares with the clock on each call, so a user stops being VIP once vipExpireTime passes.
     * The default 0 means never VIP.
     */
    boolean isVip() { return vipExpireTime > System.currentTimeMillis(); }
}
