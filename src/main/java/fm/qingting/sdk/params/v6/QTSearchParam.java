/*
 * Search request parameters: a keyword and a SearchType, sent as two arguments with the type in
 * its lowercase wire form.
 */
package fm.qingting.sdk.params.v6;

import fm.qingting.common.QTBaseParam;

public class QTSearchParam extends QTBaseParam{

    private String keyWord;

    private SearchType type;

    /**
     * The defaults give an empty keyword and SearchType.ALL, which goes out as "all".
     */
    public QTSearchParam() {
        super();
        keyWord = "";
        type = SearchType.ALL;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public SearchType getType() {
        return type;
    }

    /**
     * Uses SearchType.toString, which returns the wire value, so CHANNEL_LIVE becomes
     * "channel_live"; a null type throws NullPointerException.
     */
    public String getTypeString() {
        return type.toString();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(SearchType type) {
        this.type = type;
    }

    @Override
    public String[] toArgs() {
        //keyword, type
        return new String[]{getKeyWord(), getTypeString()};
    }

    public static enum SearchType {

        ALL ("all"),
        CHANNEL_ONDEMAND ("channel_ondemand"),
        PROGRAM_ONDEMAND ("program_ondemand"),
        CHANNEL_LIVE ("channel_live"),
        PROGRAM_LIVE ("program_live");

        private String value;

        SearchType(String v) {
            value = v;
        }

        /**
         * Overridden to return the wire value; name() still gives the constant name.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    @Override
    public String toString() {
        return "["+"keyWord:"+keyWord+",SearchType"+type.toString()+","+super.toString()+"]";
    }

}
