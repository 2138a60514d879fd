package lpt.academy.teacher.recoder;

/**
 * AudioRecorder records while RECORDING; STOP makes it finalise the file.
 */
public enum RecordState {
    /**
     * 空闲状态
     */
    IDLE,
    /**
     * 录音中
     */
    RECORDING,
    /**
     * 暂停中
     */
    PAUSE,
    /**
     * 正在停止
     */
    STOP,
    /**
     * 录音完成
     */
    FINISH
}
