/*
 * RxJava Consumer of OkHttp ResponseBody values that keeps the RequestOwner passed to its
 * constructor in a final field.
 */
package app.sample;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class ResponseBodyConsumer implements Consumer<ResponseBody> {

    public final RequestOwner owner;

    public ResponseBodyConsumer(RequestOwner owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ResponseBody responseBody) throws Exception {
    }

}
