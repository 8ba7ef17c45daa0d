/*
 * Holds the paging values shared by QT request parameters, starting at page 1 with 30 items per
 * page, and exposes the page both as an int and as a decimal string.
 */
package fm.qingting.common;

/**
 * Class QTBaseParam 用于QT请求的基础参数,为默认参数配置
 */
public class QTBaseParam {

    private int currentPage, pageSize;

    public QTBaseParam(){
        currentPage =1;
        pageSize = 30;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getmCurrentPage(){
        return String.valueOf(currentPage);
    }

    public void setCurrentPage(int currentPage) {
        // Any value below 1, such as 0 or -5, is stored as 1.
        if(currentPage < 1) currentPage = 1;
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setmCurrentPage(String cp){
        // Parses cp as a decimal int, so a non-numeric string throws NumberFormatException before
        // the page changes.
        setCurrentPage(Integer.parseInt(cp));
    }


    public String[] toArgs() {
        return null;
    }

    /**
     * 获取参数信息
     * @return 参数的字符串信息
     */
    @Override
    public String toString(){
        return "currentPage:"+currentPage+","+"pageSize:"+pageSize;
    }
}
