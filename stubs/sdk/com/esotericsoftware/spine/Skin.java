// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

public class Skin {
    private final String name;
    private final List<Skin> skins = new ArrayList<>();

    public Skin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Adds all of another skin's attachments to this one. */
    public void addSkin(Skin skin) {
        // Only records the skin; there are no attachments to copy.
        skins.add(skin);
    }
}
