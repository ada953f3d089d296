/*
 * Gson target for the decrypted start-config reply: a success flag plus a data object holding the
 * page type and URL.
 */
package com.talrolio.nyh5.bean;

public class StartConfigBean {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String type;
        private String url;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
