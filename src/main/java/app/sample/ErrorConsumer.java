/*
 * An RxJava error Consumer that holds a RequestOwner; accept has an empty body, so each throwable
 * it receives is dropped.
 */
package app.sample;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable>{

    public final RequestOwner owner;

    public ErrorConsumer(RequestOwner owner){
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
