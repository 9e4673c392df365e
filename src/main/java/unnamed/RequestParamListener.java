package unnamed;

import com.quadatec.android.videochat.call.bean.RequestParamBean;

/**
 * Callback that receives a RequestParamBean through its one handle method.
 */
public interface RequestParamListener {
    void handle(RequestParamBean requestParamBean);
}
