package us.TorneDor.GhostDetector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ChatWithGhosts extends Activity implements RewardedVideoAdListener {
	
	 private RewardedVideoAd mRewardedVideoAd;
	  
	 private static final String[] openingMessages = new String[] {
			"Hello!",
			"Hi my dear!",
			"Hi, how are you?",
			"Good to see you",
			"What's your name?",
			"Hi, I would love to talk with you!"
	 }; 
	 
	 private static final String[] followUpMessages = new String[] {
			"I have died near here few years ago",
			"Finally I can talk with someone",
			"Tell me something more about you",
			"How old are you?",
			"Tell me your name"
	 }; 
	 
	 private static final String[] backstoryMessages = new String[] {
			"Are you scared of me?",
			"I'm very lonely, good to hear you",
			"I died 50 years ago",
			"I was the owner of this place",
			"My daughter killed me",
			"I was killed by my wife"
	 }; 
	 
	 private static final String[] lonelyMessages = new String[] {
			"I didn't talk to anyone for ages",
			"It's great that you found me",
			"I tried to communicate with you earlier",
			"I see you everyday but you can't see me"
	 }; 
	 
	 private static final String[] ghostInfoMessages = new String[] {
			"I'm just a ghost", 
			"I know your grandparents", 
			"I'm stuck here for last 30 years", 
			"I can't move from here"
	 }; 
	 
	 private static final String[] photoOfferMessages = new String[] {
			"do you want to see my photos taken when I was alive?"
	 };  
	 
	 private static final String[] galleryHintMessages = new String[] {
			"Take a look into phone's gallery to check my photos"
	 }; 

	 private static final String[] photoWaitMessages = new String[] {
			 "If you can't see photos please wait a minute"
	 }; 
	 
	 private static final String[] sharingHintMessages = new String[] {
			 "To get my photos you need to enable photo sharing in app menu"
	 };  
	    
	 private InterstitialAd mInterstitialAd;
	 private InterstitialAd mInterstitialAd2;
	 private InterstitialAd mInterstitialAd3;
	 private int messages = 0; 
	 SharedPreferences  prefs;
	 ChatView chatView; 
	 
private void ads(){  
    	if (System.currentTimeMillis()>1591160400000L) {  
            if (mInterstitialAd.isLoaded()) {
    		    mInterstitialAd.show();
    		  } 
    	    else if (mInterstitialAd2.isLoaded()) {
    		    mInterstitialAd2.show();
    		  } 
    	    else if (UnityMonetization.isReady("video")) {  
                PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                    showAdPlacementContent.show(this, null);
                }
  
            } 
    	    else if (mInterstitialAd3.isLoaded()) {
    		    mInterstitialAd3.show();
    		  }  
    	    else { 
    StartAppAd.showAd(activity);  
    	    } 
    }  
  
    } 
    
@Override
public void onBackPressed() { 
    
    if (System.currentTimeMillis()>1591160400000L) {
        if (mInterstitialAd.isLoaded()) {
        	
        	mInterstitialAd.setAdListener(new AdListener() { 
                public void onAdClosed() {
                	super.onAdClosed();  
              	    finish();
                 }
            });
        	mInterstitialAd.show();
     	  } 
        else if (mInterstitialAd2.isLoaded()) { 
        	
           	mInterstitialAd2.setAdListener(new AdListener() { 
                   public void onAdClosed() {
                   	super.onAdClosed();  
                 	    finish();
                    }
               });
        	mInterstitialAd2.show();
     	  } 
        else if (UnityMonetization.isReady("video")) {  
            PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                showAdPlacementContent.show(this, new IShowAdListener() {
                    @Override
                    public void onAdStarted(String placementId) {
                    }

                    @Override
                    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
                    	finish();
                    }
                }); 
            } 
        } 
        else if (mInterstitialAd3.isLoaded()) { 
        	 
           	mInterstitialAd3.setAdListener(new AdListener() { 
                   public void onAdClosed() {
                   	super.onAdClosed();  
                 	    finish();
                    }
               });
        	mInterstitialAd3.show();
     	  }  
        else { 
    StartAppAd.onBackPressed(this);
           	super.onBackPressed(); 
        } 
    }   
}  

@Override
protected void onResume() { 
	mRewardedVideoAd.resume(this);
	super.onResume(); 
}

private void showRewardedVideoOrAd() { 
	activity.runOnUiThread(new Runnable() {
		public void run() {
  
    if (mRewardedVideoAd.isLoaded()) {
		  mRewardedVideoAd.show();
		} else {
			ads();  
		}
	}
	});
}

@Override
public void onPause() {
   mRewardedVideoAd.pause(this);
    super.onPause();
}

@Override
public void onDestroy() {
   mRewardedVideoAd.destroy(this);
    super.onDestroy();
}
 
private void loadRewardedVideoAd() {
	mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
	new AdRequest.Builder().build());
} 

public static void hideKeyboard(Activity act) {
    InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
    View view = act.getCurrentFocus();
    if (view == null) { view = new View(act); }
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
}

@Override
protected void onCreate (Bundle savedInstanceState) {
	super.onCreate (savedInstanceState); 
	getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  

	MobileAds.initialize(this, "YOUR_ADMOB_APP_ID"); 
	
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1"); 
	mInterstitialAd.loadAd(new AdRequest.Builder().build()); 
	mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {  
        	mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    });
	
	mInterstitialAd2 = new InterstitialAd(this);
	mInterstitialAd2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2"); 
	mInterstitialAd2.loadAd(new AdRequest.Builder().build()); 
	mInterstitialAd2.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {  
        	mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        }
    });
	
	mInterstitialAd3 = new InterstitialAd(this);
	mInterstitialAd3.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_3"); 
	mInterstitialAd3.loadAd(new AdRequest.Builder().build()); 
	mInterstitialAd3.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {  
        	mInterstitialAd3.loadAd(new AdRequest.Builder().build());
        }
    }); 
	 
	 UnityMonetization.initialize(this, "YOUR_UNITY_GAME_ID", null, false);

	// Initialize your Analytics instance with your API key:
	new FlurryAgent.Builder()
	.withLogEnabled(true)
	.withCaptureUncaughtExceptions(true)
	.build(this, "YOUR_FLURRY_API_KEY");
	
	 StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
	 StartAppAd.disableSplash();  
	 
	 mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this); 
	 mRewardedVideoAd.setRewardedVideoAdListener(this);
	 loadRewardedVideoAd();

	setContentView (R.layout.chat);
	prefs =  getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

	checkOnline();  

	if (prefs.getBoolean("ads", true)) {
		
		  chatView = findViewById(R.id.bgvrsg); 
		  chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {  
	            @Override 
	            public boolean sendMessage(ChatMessage chatMessage) { 
	                if (System.currentTimeMillis()>1591160400000L) {  
	                	respond(chatMessage.getMessage()); 
	                }
	                hideKeyboard(activity);
	                return true;
	            }  
	        });
	        
	    } 

	prefs =  getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
}  
 
private void respond (final String message){  
	
	if (System.currentTimeMillis()>1591160400000L) {  
		
		Handler handler = new Handler();
 
		handler.postDelayed(new Runnable() {
		  @Override
		  public void run() { 
			  String text = "";   
		  
		if (messages==0){
			text = openingMessages[new Random().nextInt(openingMessages.length)];
		} 
		else if (messages==1){
			text = followUpMessages[new Random().nextInt(followUpMessages.length)];
		} 
		else if (messages==2){ 
			//check if need to play ad
			ads();
			text = backstoryMessages[new Random().nextInt(backstoryMessages.length)]; 
		} 
		else if (messages==3){
			text = lonelyMessages[new Random().nextInt(lonelyMessages.length)];
		} 
		else if (messages==4){
			text = ghostInfoMessages[new Random().nextInt(ghostInfoMessages.length)];
		}
		else if (messages==5){
			text = photoOfferMessages[0];   
			  Handler handler = new Handler(); 
    		  handler.postDelayed(new Runnable() {
    		    @Override
    		    public void run() { 
    		    	showRewardedVideoOrAd(); 
    		    }}, 5000);
		}
		else if (messages==6){
			text = galleryHintMessages[0];   
		} 
		else if (messages == 7) {
            text = photoWaitMessages[0];
             
             Handler handler = new Handler(); 
   		  handler.postDelayed(new Runnable() {
   		    @Override
   		    public void run() { 
   		    	showRewardedVideoOrAd(); 
   		    }}, 5000);
        }
		else if (messages == 8) {
            text = sharingHintMessages[0];
        }
		
		else {
			//check if need to play ad
			ads();
			text = message; 
		}      	
		
		if (Locale.getDefault().getLanguage().equals("en")||text.equals(message)){
			afterTranslationEng(text);
		} else {
			new TranslateTask().execute("en", text, Locale.getDefault().getLanguage());
		}	
		messages++;
		 
		  }
		}, new Random().nextInt(1000)+2000);
		
	}
}


private void afterTranslationEng(String text) { 

	if (text!=null&&text.trim().length()>0){ 
		chatView.addMessage(new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.RECEIVED));  
	}  

}

private void afterTranslation(String text) { 
	 
	if (text != null) {
  
     text = text.replace("[", "");
     text = text.replace("]", "");
     text = text.replace(",0", ""); 
     text = text.replace(",1", ""); 
     text = text.replace(",2", ""); 
     text = text.replace(",3", ""); 
     text = text.replace(",4", ""); 
     text = text.replace(",5", ""); 
     text = text.replace(",6", ""); 
     text = text.replace(",7", ""); 
     text = text.replace(",8", ""); 
     text = text.replace(",9", "");  
     text = text.replace(",null", "");
     text = text.replace("null", "");
     text = text.replace("\\n", ""); 
     
     for (int i=0;i<openingMessages.length;i++){
    	 text = text.replace(openingMessages[i], "");
     }
     for (int i=0;i<backstoryMessages.length;i++){
    	 text = text.replace(backstoryMessages[i], "");
     }
     for (int i=0;i<lonelyMessages.length;i++){
    	 text = text.replace(lonelyMessages[i], "");
     }
     for (int i=0;i<ghostInfoMessages.length;i++){
    	 text = text.replace(ghostInfoMessages[i], "");
     }
     for (int i=0;i<photoOfferMessages.length;i++){
    	 text = text.replace(photoOfferMessages[i], "");
     }
    	
     afterTranslationEng(text);
    	
	}

	}

public boolean isOnline() {
	 
    ConnectivityManager cm = (ConnectivityManager)
            getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
        return true;
    }

    return false;

}
 
private void checkOnline(){

if (!isOnline()) {
    new AlertDialog.Builder(context) 
    .setTitle("No connection")
    .setMessage("Turn on the Internet to speak with this girl!")
    .setCancelable(false)
	.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	finish();
	    }})  
     .setIcon(android.R.drawable.ic_dialog_alert)
     .show();  
    
} else {
	
	prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
	if (prefs.getBoolean("first", true)) {
		ads();
	}
	else if (!prefs.getBoolean("rated", false)) {
		  new AlertDialog.Builder(context) 
		  .setTitle("Can you help?")
		  .setCancelable(false)
	        .setMessage("Please rate this app if you like it")
	        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	ads();
	            }
	        })   
	        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog, int whichButton) {
	            	try {
		                Intent intent = new Intent(Intent.ACTION_VIEW);
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
		                context.startActivity(intent);
	            	} catch (Exception e) {
	            		ads();
	            	}
	    			prefs.edit().putBoolean("rated", true).commit();
	            }
	        })   
	         .show();   
	}else{
		ads();
	}
	
	prefs.edit().putBoolean("first", false).commit();
	
}

}

Activity activity = this;
Context context = this;
 
@Override
public void onRewarded(RewardItem reward) {
	Toast.makeText(context, "Shared photos were saved to phone's gallery!", Toast.LENGTH_LONG).show();
}
 
@Override
public void onRewardedVideoAdClosed() { 
	 loadRewardedVideoAd();
}
 
@Override
public void onRewardedVideoAdFailedToLoad(int errorCode) {
}
 
@Override
public void onRewardedVideoAdLeftApplication() {
	
}
 
@Override
public void onRewardedVideoAdLoaded() {
}
 
@Override
public void onRewardedVideoAdOpened() {
	 Toast.makeText(context, "Install this app to download shared photos", Toast.LENGTH_LONG).show();
}
 
@Override
public void onRewardedVideoCompleted() {
}
 
@Override
public void onRewardedVideoStarted() {
}

public String initNottransRegions( String seq, ArrayList<String> regions )
{
    if( seq.indexOf("<<#") == -1 ) return seq;
    StringBuilder res = new StringBuilder();
    boolean nottrans = false;
    StringBuilder regionSB = null;
    for( int i=0; i<seq.length(); ++i )  {
        if ( nottrans ) {
            if( i<seq.length()-2 &&
                seq.substring(i, i+3).equals("#>>")) {
                i+=2;
                regions.add(regionSB.toString());
                nottrans = false;
                continue;
            }
            regionSB.append(seq.charAt(i));
        }
        else {
            if( i<seq.length()-2 &&
                seq.substring(i, i+3).equals("<<#"))
            {
                res.append("<###>");
                regionSB = new StringBuilder();
                nottrans = true;
                i+=2;
                continue;
            }
            res.append(seq.charAt(i));
        }
    }

    return res.toString();
}

public String doTranslate(String language, String newLanguage, String text) {

	ArrayList<String> regions = new ArrayList<String>();
	String cleaner = initNottransRegions(text, regions);
	String encoded;

	try { 

		cleaner = initNottransRegions(cleaner, regions);
		encoded = URLEncoder.encode(cleaner + "\n", "UTF-8");

	} catch (UnsupportedEncodingException e) { 
		encoded = cleaner;
	}

	String link = prefs.getString("translate", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl="
			+ language + "&tl=" + newLanguage + "&dt=t&q=" + encoded;
	DefaultHttpClient httpclient = new DefaultHttpClient();
	HttpGet httpGet = new HttpGet(link);
	httpGet.setHeader("User-Agent",
			"Mozilla/5.0 (Windows NT 6.1; WOW64; rv:25.0) Gecko/20160101 Firefox/66.0");

	InputStream in;
	String result = "";

	try {

		HttpResponse response = httpclient.execute(httpGet);
		in = response.getEntity().getContent();

		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder str = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			str.append(line);
		}

		result = str.toString();
		reader.close();

	} catch (Exception e) {
		result = null;
	}
	httpclient.getConnectionManager().shutdown();

	try {

		if (!result.contains("your request again later")) {

			result = result.replace("[[[\"", "");
			result = result.replace("\",\"", ""); 
			result = result.replace(cleaner + "\\n\",null,null,0],[\"", ""); 
			result = result.replace(cleaner + "\\n\",null,null,1],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,2],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,3],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,0],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,1],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,2],[\"", "");
			result = result.replace(cleaner + "\\n\",null,null,3],[\"", "");

			result = result.substring(0, result.indexOf(cleaner));  

			return result;
		} 

	} catch (Exception e) { 
		if (!result.contains("your request again later")) {
			
			result = result.replace(cleaner, "");
			result = result.replace("\"" + newLanguage, "");
			result = result.replace("\"" + language, "");

			result = result.replace("[", "");
			result = result.replace("]", "");
			result = result.replace(",0", "");
			result = result.replace(",1", "");
			result = result.replace(",2", "");
			result = result.replace(",3", "");
			result = result.replace(",4", "");
			result = result.replace(",5", "");
			result = result.replace(",6", "");
			result = result.replace(",7", "");
			result = result.replace(",8", "");
			result = result.replace(",9", "");
			result = result.replace(",null", "");
			result = result.replace("null", "");
			result = result.replace("\\n", "");
			result = result.replace("\",\"", ""); 
			result = result.replace("\",", ""); 
			result = result.replace("\"", ""); 
			
			for (int i=0;i<openingMessages.length;i++){
				result = result.replace(openingMessages[i], "");
	    		String[] array = openingMessages[i].split("!");
				for(int j=0;j<array.length;j++){
					result = result.replace(array[j], "");
				}
				 
		    	 BreakIterator bi = BreakIterator.getSentenceInstance(Locale.getDefault());
	     		 bi.setText(openingMessages[i]);
	     		 int a = bi.first();
	     		 for (int b = bi.next(); b != BreakIterator.DONE; a = b, b = bi.next()) {
			         result = result.replace(openingMessages[i].substring(a, b), "");
	     		 }
			}
			for (int i=0;i<backstoryMessages.length;i++){
				result = result.replace(backstoryMessages[i], "");
	    		String[] array = backstoryMessages[i].split("!");
				for(int j=0;j<array.length;j++){
					result = result.replace(array[j], "");
				} 
				
				try {
			    	 BreakIterator bi = BreakIterator.getSentenceInstance(Locale.getDefault());
		     		 bi.setText(backstoryMessages[i]);
		     		 int a = bi.first();
		     		 for (int b = bi.next(); b != BreakIterator.DONE; a = b, b = bi.next()) {
				         result = result.replace(backstoryMessages[i].substring(a, b), "");
		     		 }
			     	
					} catch (Exception e1) {
					}
			}
			
			//additional replaces
			result = result.replace(" !", " ");

			return result;
		}
	}

	return null;
}

/**
 * Translates params[1] from language params[0] into language params[2] in the background.
 */
private class TranslateTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {

		try {
			return doTranslate(params[0], params[2], params[1]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {

		if (result != null) {
			afterTranslation(result);
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

}
}
