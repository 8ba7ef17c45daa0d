/*
 * Defines a checked exception that carries an int error code from QtErrorCode plus optional
 * context: the failing method name, its parameters, the underlying exception and the request
 * string. Each constructor fills a different subset of these fields. getErrorMessage joins
 * whichever ones are set into one multi-line report that ends with the error code.
 */
package fm.qingting.exception;

import android.text.TextUtils;

import java.util.List;

/**
 * 这个class定义了应用在运行时候可能会出现
 * 的exception.
 */
public class QtException extends Exception {

    private String methodName;
    private List methodParams;
    private Exception ex;
    private int errorCode =0;
    private String requestString;

    public QtException(int errorCode,String message) {
        super(message);
        this.errorCode  = errorCode;
    }

    /**
     * Passes ex to the superclass as the cause, so getMessage returns ex.toString() when ex is
     * non-null, as Throwable does.
     */
    public QtException(int errorCode,String methodName,Exception ex,List params){
        super(ex);
        this.methodName = methodName;
        this.errorCode = errorCode;
        this.ex = ex;
        this.methodParams = params;
    }

    public QtException(int errorCode,String methodName,Exception ex,String requestString){
        super(ex);
        this.methodName = methodName;
        this.errorCode = errorCode;
        this.ex = ex;
        this.requestString = requestString;

    }

    public QtException(int errorCode,String message,Throwable cause){
        super(message,cause);
        this.errorCode = errorCode;
    }

    /**
     * Widens the stored int to long; the value is the one last given to a constructor or to
     * setErrorCode.
     */
    public long getErrorCode(){
        return errorCode;
    }

    public String getErrorMessage(){
        StringBuilder sb = new StringBuilder();
        sb.append("=============QT_EXCEPTION============");
        sb.append("\n");

        if (methodName != null){
            sb.append("On Method: ");
            sb.append(methodName);
        }

        if (methodParams != null && methodParams.size() >0){
            sb.append("[");
            sb.append("\n");
            for(int i=0;i<methodParams.size();i++){
                // Each parameter is cast to String, so a list holding any other type throws
                // ClassCastException here.
                sb.append((String) methodParams.get(i));
                sb.append("\n");
            }
            sb.append("]");
        }


        if (ex != null){
            sb.append("\n");
            sb.append("Error Message:");
            sb.append(ex.toString());
            sb.append("\n");
            sb.append("Stack:");
            sb.append("\n");
            sb.append("-----");
            // Lists the stack of ex one frame per line between dash markers; the cause chain of ex
            // is not walked.
            for (StackTraceElement e : ex.getStackTrace()) {
                sb.append("\n");
                sb.append(e);
            }
            sb.append("-----");
            sb.append("\n");
        }

        sb.append("\n");
        sb.append("ErrorCode = ");
        sb.append(errorCode);

        // TextUtils.isEmpty treats both null and "" as empty, so the request block appears only
        // for a non-empty string.
        if (!TextUtils.isEmpty(requestString)){
            sb.append("\n");
            sb.append("[");
            sb.append("requestString = ");
            sb.append(requestString);
            sb.append("]");
        }

        sb.append("\n");
        sb.append("=================================");
        return sb.toString();
    }

    public Exception getEx() {
        return ex;
    }

    public List getMethodParams() {
        return methodParams;
    }

    public void setErrorCode(int optErrorCode){
        this.errorCode = optErrorCode;
    }


    public void setEx(Exception ex) {
        this.ex = ex;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodParams(List methodParams) {
        this.methodParams = methodParams;
    }
}
