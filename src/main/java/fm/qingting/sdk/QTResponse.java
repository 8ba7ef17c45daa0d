/*
 * Holds the outcome of one QTRequest: the raw JSON text, the parsed result object, a total count,
 * and a status code that is reduced to SUCCESS or FAIL when it is set.
 */
package fm.qingting.sdk;

import java.net.HttpURLConnection;

/**
 * QTResponse 为QT请求返回的信息
 */
public class QTResponse {

    private ResultCode resultCode;
    private QTRequest request;
    private Object result;
    private String jsonRaw;
    private int detailResultCode;
    /**
     * The value -1 marks a count that was never set through setTotalCount.
     */
    private int totalCount = -1;


    public QTResponse(QTRequest request) {
        this.request = request;
    }

    public int getDetailResultCode() {
        return detailResultCode;
    }

    public String getJsonRaw() {
        return jsonRaw;
    }

    public QTRequest getRequest() {
        return request;
    }

    public Object getResult() {
        return result;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isSuccessful() {
        // resultCode is null until setResultCode runs, so a fresh response reports false.
        return resultCode == ResultCode.SUCCESS;
    }

    public void setJsonRaw(String jsonRaw) {
        this.jsonRaw = jsonRaw;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    /**
     * 设置结果返回码
     * @param detailCode HTTP状态码,200和304视为成功
     */
    public void setResultCode(int detailCode) {
        detailResultCode = detailCode;
        switch (detailCode) {
            case HttpURLConnection.HTTP_OK:
            case HttpURLConnection.HTTP_NOT_MODIFIED:
                resultCode = ResultCode.SUCCESS;
                break;
            // Every other code fails, so 404 or 500 gives FAIL, while getDetailResultCode still
            // returns the exact number.
            default:
                resultCode = ResultCode.FAIL;
                break;
        }
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public enum ResultCode {
        SUCCESS, FAIL,
    }
}
