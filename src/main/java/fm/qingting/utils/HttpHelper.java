/*
 * Performs blocking HTTP GET and POST calls through one shared instance and returns the status and
 * body as an HttpResult. get fills '?' placeholders in the URL and post sends a form-encoded body.
 * Both wrap the call in an HttpRequest and pass it to executeWithRetry, which calls doRequest
 * again while the status is 500 or above. doRequest stores 200 responses in a map keyed by
 * HttpRequest. On a later equal request it sends their Last-Modified time as If-Modified-Since,
 * and on a 304 answer it returns the stored body.
 */
package fm.qingting.utils;

import com.bonree.agent.android.instrumentation.HttpInstrumentation;
import com.bonree.agent.android.instrumentation.Instrumented;

import fm.qingting.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Instrumented
public class HttpHelper {

    /**
     * Maps an HttpRequest to the body and Last-Modified time of its last 200 response. It is a
     * ConcurrentHashMap so that concurrent callers of the shared instance can read and write it,
     * and this class only ever adds or replaces entries.
     */
    private ConcurrentHashMap cache;
    private static final HttpHelper instance = new HttpHelper();

    /**
     * Cache key for one call: method 0 is GET and 1 is POST, as get and post set it.
     */
    static class HttpRequest
    {
        int method;
        String url;
        HashMap params;
        String requestId;

        public HttpRequest(int method,String url,HashMap params,String requestId){
            this.method = method;
            this.url = url;
            // A null map becomes an empty one, so equals, hashCode, toString and the POST body
            // loop can iterate params without a null check.
            this.params = params==null?new HashMap():params;
            this.requestId = requestId;
        }

        /**
         * Two requests match when method, URL and every parameter value agree. requestId is
         * ignored, so calls with different ids share one cache entry.
         */
        @Override
        public boolean equals(Object o){
            boolean ret = false;
            if(o instanceof HttpRequest) {
                HttpRequest r = (HttpRequest) o;
                if(this.method!=r.method)
                    ret = false;
                else if(!this.url.equals(r.url))
                    ret = false;
                else
                {
                    if(this.params.size()==r.params.size())
                    {
                        ret = true;
                        Set<Map.Entry<String,String>> set = this.params.entrySet();
                        for (Map.Entry<String,String> e:set)
                        {
                            if(!((String)r.params.get(e.getKey())).equals(e.getValue()))
                            {
                                ret = false;
                                break;
                            }
                        }
                    }
                    else
                        ret = false;
                }

            }
            return ret;
        }

        @Override
        public int hashCode(){
            int ret = 0;
            // The per-entry terms are added, so the result does not depend on map iteration order;
            // like equals, it leaves requestId out.
            ret = method + url.hashCode()*31;
            Set<Map.Entry<String,String>> set = this.params.entrySet();
            for (Map.Entry<String,String> e:set)
            {
                ret = ret + e.getKey().hashCode()+ e.getValue().hashCode()*31;
            }
            return ret;
        }

        @Override
        public String toString(){
            StringBuilder sb = new StringBuilder();
            sb.append(">>>>>>> HttpUriRequest: \n");
            sb.append("URL: ").append(url).append("\n");
            // Any method other than 0 is printed as POST.
            sb.append("METHOD: ").append(method==0?"GET":"POST").append("\n");
            sb.append("REQUESTID: ").append(requestId).append("\n");
            sb.append("Params: ").append("\n");

            Set<Map.Entry<String,String>> set = this.params.entrySet();
            for (Map.Entry<String,String> e:set)
            {
                sb.append("Key: ").append(e.getKey()).append("\tValue: ").append(e.getValue());
            }



            sb.append(">>>>>>> HttpUriRequest End  <<<<<<<");
            sb.append("\n");
            return sb.toString();
        }

    }
    /**
     * lastModified holds conn.getLastModified(), which is 0 when the server sent no Last-Modified
     * header.
     */
    static class CacheEntry
    {
        String content;
        long lastModified;
        public CacheEntry(String content,long lastModified){
            this.content =content;
            this.lastModified = lastModified;
        }
    }

    public static class HttpResult
    {
        /**
         * Codes above the HTTP range that doRequest sets when no usable response code was
         * obtained; they never equal 200 or 304, so isSuccess reports them as failures.
         */
        public static final int STATUS_CODE_UNKNOWN_HOST = 602;
        public static final int STATUS_CODE_UNKNOWN = 603;
        public static final int STATUS_CODE_CONNECTION_ERROR = 604;

        public String body;
        public int statusCode;
        public String requestId;
        public HttpResult(String requestId){
            this.requestId = requestId;
        }

        public boolean isSuccess(){
            return this.statusCode==HttpURLConnection.HTTP_OK||this.statusCode==HttpURLConnection.HTTP_NOT_MODIFIED;
        }

        @Override
        public String toString(){
            StringBuilder sb = new StringBuilder();
            sb.append(">>>>>>> HttpResponse: ").append("\n");
            sb.append("REQUESTID: ").append(requestId).append("\n");
            sb.append("StatusLine: ").append(this.statusCode).append("\n");
            sb.append(">>>>>>> HttpResponse End  <<<<<<<");
            sb.append("\n");
            return sb.toString();
        }

    }
    private HttpHelper(){
        cache = new ConcurrentHashMap();
    }

    private HttpResult executeWithRetry(HttpRequest request) {
        int tries = 0;
        HttpResult result;
        // retry on server errors (5xx)
        do {
            result = doRequest(request);
            LogUtil.d(this, "Request "+request.requestId+" got statusCode "+result.statusCode);
            tries++;
        } while (tries <= 3 && result.statusCode >=500);
        LogUtil.d(this,String.format(Locale.CHINA, "Request %s tried %d times.", request.requestId, tries));
        return result;
    }
    public static HttpHelper getInstance(){
        return instance;
    }

    // replaces each '?' in the url with the next URL-encoded parameter
    private String fillUrl(String url, String[] params){
        // Example: url "/a/?/?" with params {"x y","z"} gives "/a/x+y/z". Every '?' counts,
        // including one that would start a query string. URLEncoder turns a space into '+' and a
        // '?' inside a value into %3F, so inserted text is never taken as a placeholder. Surplus
        // '?' are left as they are, and a null array returns the url unchanged.
        if(params!=null){


            StringBuilder sb = new StringBuilder(url);
            int count = 0;
            for(int i=0;i<sb.length()&&(count<params.length);i++)
            {
                if(sb.charAt(i)=='?')
                {
                    sb.deleteCharAt(i);
                    try {
                        sb.insert(i, URLEncoder.encode(params[count],"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    count++;
                }
            }
            // Having fewer '?' than parameters is rejected before any request is made.
            if(count<params.length)
                throw new IllegalArgumentException("You should input "+params.length+ " Arguments.");
            url = sb.toString();

        }
        return url;
    }

    private void configureConnection(HttpURLConnection conn){
        conn.setUseCaches(true);
        // Timeouts are in milliseconds: 2 s to connect and 3 s for reads, applied to each attempt
        // separately.
        conn.setConnectTimeout(2000);
        conn.setReadTimeout(3000);
    }



    private HttpResult doRequest(HttpRequest request){
        HttpResult result = new HttpResult(request.requestId);
        HttpURLConnection conn = null;
        OutputStream dos = null;
        ByteArrayOutputStream bos = null;
        InputStream is = null;
        try {
            URL url = new URL(request.url);
            conn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
            configureConnection(conn);

            // A cached entry turns this into a conditional request carrying If-Modified-Since.
            CacheEntry ce = (CacheEntry) cache.get(request);
            if(ce!=null)
                conn.setIfModifiedSince(ce.lastModified);

            //POST
            if (request.method == 1) {
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                dos = conn.getOutputStream();
                Set<Map.Entry<String,String>> set = request.params.entrySet();
                for (Map.Entry<String,String> e:set)
                {
                    dos.write((URLEncoder.encode(e.getKey(),"utf-8")+"="+URLEncoder.encode(e.getValue(),"utf-8")+"&").getBytes("utf-8"));
                }
            }
            conn.connect();
            result.statusCode = conn.getResponseCode();
            // A 304 means the stored body is still current, so it becomes the result body.
            if(result.statusCode==HttpURLConnection.HTTP_NOT_MODIFIED)
            {
                ce = (CacheEntry) cache.get(request);
                result.body = ce.content;
            }
            else if(result.statusCode==HttpURLConnection.HTTP_OK)
            {
                is = conn.getInputStream();
                // A positive Content-Length presizes the buffer; -1, meaning unknown, falls back
                // to the default size.
                int len = conn.getContentLength();
                if(len>0)
                    bos = new ByteArrayOutputStream(len);
                else
                    bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count = 0;
                while((count=is.read(buffer,0,1024))>0)
                {
                    bos.write(buffer,0,count);
                }
                bos.flush();
                // toString() decodes with the platform default charset. Statuses other than 200
                // and 304 leave body null and the cache unchanged.
                result.body = bos.toString();
                // Each 200 replaces the cached entry of any equal request.
                ce = new CacheEntry(result.body,conn.getLastModified());
                this.cache.put(request,ce);
            }
        }catch (IOException e){
            e.printStackTrace();
            // A MalformedURLException from new URL becomes 602. If statusCode is still 0, no
            // response code was read and the failure becomes 604. Otherwise a POST whose output
            // stream was never opened becomes 603, and any other case keeps the code already read.
            if(e instanceof MalformedURLException)
                result.statusCode = HttpResult.STATUS_CODE_UNKNOWN_HOST;
            else if(result.statusCode==0)
                result.statusCode= HttpResult.STATUS_CODE_CONNECTION_ERROR;
            else if(request.method==1&&dos==null)
                result.statusCode= HttpResult.STATUS_CODE_UNKNOWN;
        } finally {
            // The streams and the connection are released whether or not the request failed, and
            // disconnect runs last, after its streams are closed.
            if (dos != null) {
                try {
                    dos.flush();
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bos!=null)
            {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is!=null)
            {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(conn!=null)
                conn.disconnect();
        }
        return result;
    }

    /**
     * Blocks the calling thread for the whole exchange, retries included.
     */
    public HttpResult post(String url,HashMap params,String requestId){
        HttpRequest request = new HttpRequest(1,url,params,requestId);
        LogUtil.d(this,request);
        HttpResult result = executeWithRetry(request);
        LogUtil.d(this,result);
        return result;
    }

    /**
     * GET sends no body; parameters reach the server only through the '?' placeholders, and an
     * IllegalArgumentException from fillUrl reaches the caller before any request.
     */
    public HttpResult get(String url,String[] params,String requestId){
        String u = fillUrl(url,params);
        HttpRequest request = new HttpRequest(0,u,null,requestId);
        LogUtil.d(this,request);
        HttpResult result = executeWithRetry(request);
        LogUtil.d(this,result);
        return result;
    }
}
