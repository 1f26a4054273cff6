package app.sample;

import fcl.net.socket.FWNetError;

/**
 * Interface declaration for notifying listeners that an error has occurred
 */
public interface ErrorListener {

        /**
         * Called when an error occurs.
         * @param code the error code
         */
        public void onError(FWNetError code);
}
