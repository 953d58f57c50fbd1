/*
 * Callbacks a room view receives as the room changes state, scale, decoration mode, detail view,
 * emotion value or environment value.
 */
package app.panel;

public interface RoomStateListener {
    void updateCurrentState(int state);

    void onParentScaleChanged(float scale);

    /**
     * 进入装修模式
     */
    void openDecorationState();

    /**
     * 完成布置
     */
    void doneDecoration();

    /**
     * Paired with closeIpDetail to open and close the detail state.
     */
    void openIpDetailState();

    void closeIpDetail();

    /**
     * 更新情感值
     */
    void updateEmoValue(int emoValue);

    /**
     * 更新环境值
     */
    void updateEnvValue(int envValue);
}
