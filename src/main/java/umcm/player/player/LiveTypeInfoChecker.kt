/*
 * Requests live-type info on the io scheduler, pulls the userType element out of the XML reply and
 * hands its text to onResult. No observeOn is applied, so the callback is not moved to the main
 * thread.
 */
package umcm.player.player

import io.reactivex.schedulers.Schedulers
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import umcm.network.retrofit.G5RetrofitService

object LiveTypeInfoChecker {
    fun check(companyCode: String, masterNick: String, userNick: String, onResult: (String) -> Unit){

        val retrofit = G5RetrofitService.create()

        retrofit.liveTypeInfoWithANick(companyCode, masterNick, userNick)
            .subscribeOn(Schedulers.io())
            .subscribe( {

                val parser = XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(StringReader(it))

                var userType = ""

                var eventType = parser.eventType
                while(eventType != XmlPullParser.END_DOCUMENT){
                    when(parser.name){
                        "userType" -> {
                            // Only a userType start tag is read; if several appear the last one
                            // wins, and "" remains if none does.
                            if(eventType == XmlPullParser.START_TAG){
                                userType = parser.nextText()
                            }
                        }
                    }
                    eventType = parser.next()
                }

                onResult(userType)

            }, {
                // Errors also end in "", just like a reply without userType.
                it.printStackTrace()
                onResult("")
            })
    }
}
