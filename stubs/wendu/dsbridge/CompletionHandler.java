// Stand-in for DSBridge-Android (com.github.wendux:DSBridge-Android, JitPack only, not served): the handle through
// which a native method answers a JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
