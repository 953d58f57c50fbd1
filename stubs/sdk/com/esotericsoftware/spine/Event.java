// Stand-in for the Spine runtime (spine-android / spine-libgdx), which no registry serves here in a
// usable form. Renderer: a plain stand-in that parses and draws nothing, holding only what the app calls.
package com.esotericsoftware.spine;

/** An event keyed in an animation; no animation runs here, so none is ever fired. */
public class Event {
}
