// Stand-in for spine-android (com.esotericsoftware.spine:spine-android), which no registry serves.
// Renderer: a plain stand-in that draws nothing and reads only a JSON skeleton's animations and skins.
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/** A skeleton with its animation state, as loaded from an atlas and a skeleton file. */
public class AndroidSkeletonDrawable {
    private final SkeletonData skeletonData;
    private final Skeleton skeleton;
    private final AnimationState animationState;

    public AndroidSkeletonDrawable(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
        this.skeleton = new Skeleton(skeletonData);
        // Spine's drawable advances and applies this state in its update. This stub has no such
        // step, and the state times itself on the main looper.
        this.animationState = new AnimationState(skeletonData);
    }

    /**
     * Reads the skeleton's animations (each as long as its last key) and skins from a skeleton in
     * Spine's JSON export form, whatever the file is called; the stand-in has no binary reader and
     * draws nothing, so the atlas is not read. Null when the file holds no such skeleton.
     */
    public static AndroidSkeletonDrawable fromFile(File atlasFile, File skeletonFile) {
        JSONObject json;
        try {
            json = new JSONObject(new String(Files.readAllBytes(skeletonFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
        SkeletonData data = new SkeletonData();
        JSONObject animations = json.optJSONObject("animations");
        for (Iterator<String> names = animations == null ? null : animations.keys(); names != null && names.hasNext(); ) {
            String name = names.next();
            data.getAnimations().add(new Animation(name, lastKeyTime(animations.opt(name))));
        }
        JSONArray skins = json.optJSONArray("skins");
        for (int i = 0; skins != null && i < skins.length(); i++) {
            JSONObject skin = skins.optJSONObject(i);
            if (skin != null) data.getSkins().add(new Skin(skin.optString("name")));
        }
        return new AndroidSkeletonDrawable(data);
    }

    /** The latest "time" of the keys under an animation's timelines. */
    private static float lastKeyTime(Object node) {
        float last = 0;
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                last = Math.max(last, key.equals("time") ? (float) object.optDouble(key, 0) : lastKeyTime(object.opt(key)));
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) last = Math.max(last, lastKeyTime(array.opt(i)));
        }
        return last;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }
}
