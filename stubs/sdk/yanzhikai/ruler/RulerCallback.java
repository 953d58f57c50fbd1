// Stand-in for BooheeRuler (JitPack yanzhikai/BooheeRuler), which no registry serves.
package yanzhikai.ruler;

/** Told the scale under the cursor while the ruler moves. */
public interface RulerCallback {
    void onScaleChanging(float scale);
}
