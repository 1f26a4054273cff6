package app.sample;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable>{

    public final SubscriptionOwner owner;

    public ErrorConsumer(SubscriptionOwner owner){
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
