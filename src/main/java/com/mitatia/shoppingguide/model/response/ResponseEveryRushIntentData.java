/*
 * An API answer whose data holds a single url, read through the nested IntentData.
 */
package com.mitatia.shoppingguide.model.response;

public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {
    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
