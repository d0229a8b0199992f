/*
 * Builds a font preview screen: text typed into the EditText is mirrored into a TextView, and two
 * spinners change its typeface and size by index into a shared list of Bean entries. Buttons open
 * color pickers, cycle text gravity, and render the whole ScrollView to a PNG that is handed to a
 * share chooser. A background thread fetches update and promotion data, parses it into a
 * GameInfosVersionModel and posts it to the main-thread handler, which shows an UpdateDialog only
 * while the activity is resumed. Each resume also schedules a delayed message that loads an
 * interstitial ad, which onReceiveAd shows once it arrives.
 */
package com.pelmetor.android.font.free.gothic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.pelmetor.android.font.free.gothic.R;
import com.pelmetor.android.font.free.gothic.ad.GameInfosVersionModel;
import com.pelmetor.android.font.free.gothic.ad.MyConfig;
import com.pelmetor.android.font.free.gothic.ad.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener,ColorPickerDialog.OnColorChangedListener ,AdListener{
	private EditText ed;
	private Spinner sp_type,sp_size;
	private TextView tv;
	private Button btn_bg,btn_tc,btn_line1,btn_line2,btn_line3,btn_share;
	private ScrollView sv;
	private ArrayAdapter mAdapter;
	private Bitmap bitmap ;
	private String imagePath;
	Context context;
	private String tEdit;
	/**
	 * Display names for the type spinner; entry i must match the font file in the i-th Bean built
	 * by initPreview, because selection is resolved by position alone.
	 */
	private String[] type={"blackpool_gothic_nbp",
			"Gothic Flourish",
			"Holitter_Gothic",
			"Ming Gothic",
			"ming-gothic-prima.prima",
			"SFGothican",
			"SFProverbialGothic",
			"Uechi Gothic",
			"uechi.gothic",
			"Versal Gothic"}; //设置下拉的数据
	/**
	 * Labels for the size spinner; these strings are only shown, and the size applied comes from
	 * list.get(position).getSize(), so position 3 gives 44.
	 */
	private String[] size={"12","24","36","44","52","65","75","85","95","105"};   //设置字体大小
	/**
	 * Filled by initPreview with ten entries, in the same order as type and size, and read by both
	 * spinner listeners.
	 */
	ArrayList<Bean> list=null;
	private ColorPickerDialog dialog=null;
	public static final int UPDATE_TAG = 0X235;
	public static final int ADMOB_TIME = 0X345;
	/**
	 * Set true in onResume and false in onPause, so a server result that arrives while paused is
	 * dropped, not shown later.
	 */
	private boolean windowFocus = false;
	private UpdateDialog updateDialog;
	private String newVersionUrl = "";
	/**
	 * Delay in milliseconds before the interstitial is requested after each resume; the server
	 * field big_ad_interval replaces it, so a value of 45 becomes 45000.
	 */
	private long showTime = 30000;
	private PackageInfo packageInfo;
	LinearLayout adviewscanner;
	private InterstitialAd interstitial;
	AdView adView;
	/**
	 * Created during activity construction on the main thread, so messages sent from the
	 * background fetch thread are handled on the UI thread, where dialogs may be shown.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_TAG) {
				if (windowFocus) {
					GameInfosVersionModel info = (GameInfosVersionModel) msg.obj;
					String ntId = info.getNtId();
					newVersionUrl = info.getUpdatePath();
					// A non-empty update URL takes priority: the promotion branch below runs only
					// when this string is empty.
					if (!newVersionUrl.equals("")) {
						View.OnClickListener itemsOnClick = new View.OnClickListener() {

							public void onClick(View v) {
								// Both buttons dismiss the dialog first; only btnEnter then opens
								// the stored URL in a viewer activity.
								updateDialog.dismiss();
								switch (v.getId()) {
								case R.id.btnEnter:
									Uri uri = Uri.parse(newVersionUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
									break;
								case R.id.btnCancel:
									
									break;
								default:
									break;
								}
							}
						};
						updateDialog = new UpdateDialog(MainActivity.this,
								R.style.CustomDialog3, itemsOnClick);
						updateDialog.show();
						// Title and body are set after show(), so they are filled in on the
						// dialog's already built views.
						updateDialog.setTvTitle(getString(R.string.update_dialog_title));
						updateDialog.setTvContent(getString(R.string.update_dialog_msg));
					} else if (ntId != null
							&& !"".equals(ntId)) {
						// getPackageInfo throws NameNotFoundException when ntId is not installed,
						// which leaves packageInfo null and so allows the promotion dialog.
						try {
							packageInfo = getPackageManager().getPackageInfo(ntId, 0);
						} catch (PackageManager.NameNotFoundException e) {
							packageInfo=null;
							e.printStackTrace();
						}
						final String ntPath = info.getNtPath();
						// The promotion is offered only when the named package is absent and there
						// is a link to open.
						if (packageInfo == null && ntPath != null && !"".equals(ntPath)) {
							View.OnClickListener itemsOnClick = new View.OnClickListener() {

								public void onClick(View v) {
									updateDialog.dismiss();
									switch (v.getId()) {
									case R.id.btnEnter:
										Uri uri = Uri.parse(ntPath);
										Intent intent = new Intent(
												Intent.ACTION_VIEW,
												uri);
										startActivity(intent);
										break;
									case R.id.btnCancel:
										break;
									default:
										break;
									}
								}
							};
							updateDialog = new UpdateDialog(MainActivity.this,
									R.style.CustomDialog3, itemsOnClick);
							updateDialog.show();
							updateDialog.setTvTitle(info.getNtTitle());
							updateDialog.setTvContent(info.getNtMsg());
							updateDialog.setImgIcon(info.getPicPath());
						}
					}
				}
			}
			// Checked separately from UPDATE_TAG; each delivery creates a new InterstitialAd, and
			// the listener set here routes the loaded ad to onReceiveAd.
			if(msg.what==ADMOB_TIME){
				interstitial =new InterstitialAd(MainActivity.this, "YOUR_AD_UNIT_ID");
				AdRequest adRequest = new AdRequest();
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(MainActivity.this);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 context = this;
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, so this
        // call cannot move below it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.activity_main);
        adviewscanner = (LinearLayout) findViewById(R.id.adviewscanner);
		adView = new AdView(this, AdSize.SMART_BANNER,
				"YOUR_AD_UNIT_ID");
		adviewscanner.addView(adView);
		adView.loadAd(new AdRequest());
	
        		// init must run first because the other setup methods use the views it looks up;
        		// initPreview fills list, which the spinner listeners read when a selection is
        		// reported.
        		init();
        		setAdapters();
        		setListeners();
        		initPreview();
        		// Fetch update and promotion info from the server after a delay
        		new Thread(new Runnable() {

        			public void run() {
        				try {
        					// Waits ten seconds before contacting the server, then gives up on
        					// connecting after 60 seconds.
        					Thread.sleep(10000);
        					String path = "http://app.example/gonglue_xilie/ping.php?id=com.pelmetor.android.font.free.gothic&version=1.0";
        					URL u = new URL(path);
        					HttpURLConnection conn = (HttpURLConnection) u
        							.openConnection();
        					conn.setConnectTimeout(1000 * 60);
        				
        					conn.setRequestMethod("GET");
        					int responseCode = conn.getResponseCode();
        					if (responseCode == HttpURLConnection.HTTP_OK) {
        						StringBuffer sb = new StringBuffer();
        						BufferedReader reader = new BufferedReader(
        								new InputStreamReader(
        										conn.getInputStream()));
        						String line;
        						// Lines are joined with no separator, which the JSON parser
        						// accepts because newlines are only whitespace in JSON.
        						while ((line = reader.readLine()) != null) {
        							sb.append(line);
        						}
        						JSONObject json = new JSONObject(sb.toString());

        						int status = json.getInt("status");
        						Log.v("url", "********" + sb.toString());
        						// Any status other than 1 sends no message, so no dialog appears.
        						if (status == 1) {
        							Log.v("aaa", "-----------");
        							GameInfosVersionModel info = new GameInfosVersionModel();
        							info.setUpdatePath(json.getString("update_url"));
        							showTime = json.getInt("big_ad_interval") * 1000;
        							Log.v("aaa", MyConfig.big_ad_interval
        									+ "++++++");
        							try {
        								JSONArray ja = json
        										.getJSONArray("neitui_list");
        								// Each pass overwrites the same fields of info, so only
        								// the last array entry is kept; for three entries, entry 2
        								// wins.
        								for (int i = 0; i < ja.length(); i++) {
        									JSONObject jn = ja.getJSONObject(i);
        									info.setNtTitle(jn
        											.getString("headline"));
        									info.setNtMsg(jn
        											.getString("description"));
        									info.setPicPath(jn
        											.getString("thumb_url"));
        									info.setNtPath(jn.getString("url"));
        									info.setNtId(jn
        											.getString("url_scheme"));
        								}
        							} catch (Exception e1) {

        							}
        							handler.sendMessage(handler.obtainMessage(
        									UPDATE_TAG, info));
        						}
        					}

        				} catch (Exception e) {
        					e.printStackTrace();
        				}
        			}
        		}).start();
        		
       
    }
	private void initPreview(){
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Copies the whole current text on every edit, so the preview always matches the
				// EditText.
				tv.setText(ed.getText());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// Beans are built in spinner order: index 0 holds size 12 with
		// fonts/blackpool_gothic_nbp.ttf, and index 9 holds size 105 with fonts/Versal Gothic.ttf.
		// Each Bean carries both values, but the size spinner reads only getSize and the type
		// spinner reads only getType.
		list= new ArrayList<Bean>();
		Bean bean=new Bean();
		bean.setSize(12);
		bean.setType("fonts/blackpool_gothic_nbp.ttf");
		list.add(bean);
		Bean bean1=new Bean();
		bean1.setSize(24);
		bean1.setType("fonts/Gothic Flourish.ttf");
		list.add(bean1);
		Bean bean2=new Bean();
		bean2.setSize(36);
		bean2.setType("fonts/Holitter_Gothic.ttf");
		list.add(bean2);
		Bean bean3=new Bean();
		bean3.setSize(44);
		bean3.setType("fonts/Ming Gothic.ttf");
		list.add(bean3);
		Bean bean4=new Bean();
		bean4.setSize(52);
		bean4.setType("fonts/ming-gothic-prima.prima.ttf");
		list.add(bean4);
		Bean bean5=new Bean();
		bean5.setSize(65);
		bean5.setType("fonts/SFGothican.ttf");
		list.add(bean5);
		Bean bean6=new Bean();
		bean6.setSize(75);
		bean6.setType("fonts/SFProverbialGothic.ttf");
		list.add(bean6);
		Bean bean7=new Bean();
		bean7.setSize(85);
		bean7.setType("fonts/Uechi Gothic.ttf");
		list.add(bean7);
		Bean bean8=new Bean();
		bean8.setSize(95);
		bean8.setType("fonts/uechi.gothic.ttf");
		list.add(bean8);
		Bean bean9=new Bean();
		bean9.setSize(105);
		bean9.setType("fonts/Versal Gothic.ttf");
		list.add(bean9);
		
	}
	private void setListeners() {
		btn_bg.setOnClickListener(this);
		btn_line1.setOnClickListener(this);
		btn_line2.setOnClickListener(this);
		btn_line3.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_tc.setOnClickListener(this);
		
		sp_size.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){  
	        @Override  
	        public void onItemSelected(AdapterView<?> parent, View view, int position,  
	                long id) {  
	        	Bean bean= list.get(position);
	        	tv.setTextSize(bean.getSize());
	        }  
	        @Override  
	        public void onNothingSelected(AdapterView<?> parent) {  
	        	  
	        }  
	    });  
		

		sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Bean bean= list.get(position);
				// Loads the font from assets again on every selection; the path must exist under
				// assets or createFromAsset fails.
				tv.setTypeface(Typeface.createFromAsset(getAssets(), bean.getType()));
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	
	}
	private void setAdapters() {
		// mAdapter is reused, so after this method it refers to the size adapter; the type spinner
		// keeps its own reference to the first adapter.
		mAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, type);
		sp_type.setAdapter(mAdapter); 
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		mAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, size);
		sp_size.setAdapter(mAdapter); 
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	}
	
	private void init() {
		sp_size=(Spinner)findViewById(R.id.sp_size);
		sp_type=(Spinner)findViewById(R.id.sp_type);
		ed=(EditText)findViewById(R.id.ed);
		btn_bg=(Button)findViewById(R.id.btn_bg);
		btn_tc=(Button)findViewById(R.id.btn_tc);
		btn_line1=(Button)findViewById(R.id.btn_line1);
		btn_share=(Button)findViewById(R.id.btn_share);
		tv=(TextView)findViewById(R.id.tv);
		sv=(ScrollView)findViewById(R.id.sv);
		btn_line2=(Button)findViewById(R.id.btn_line2);
		btn_line3=(Button)findViewById(R.id.btn_line3);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Fixes the preview width to the full display width.
		tv.setWidth(screenWidth);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	public void onClick(View view) {
		
		switch(view.getId()){
		case R.id.btn_bg:
		 	 // Uses this activity as the listener, so the chosen color reaches colorChanged and
		 	 // becomes the ScrollView background.
		 	 new ColorPickerDialog(this, "tilte", this).show();
		 	 
			break;
		case R.id.btn_tc:
			// Starts the picker at the current default text color, and applies the picked color to
			// the text only.
			dialog = new ColorPickerDialog(context, tv.getTextColors().getDefaultColor(),
					"Chose a Color", new ColorPickerDialog.OnColorChangedListener() {

						@Override
						public void colorChanged(int color) {
							tv.setTextColor(color);
						}
					});
			dialog.show();
			break;
		case R.id.btn_line1:
			tv.setGravity(Gravity.LEFT);
			tv.setGravity(Gravity.CENTER_VERTICAL); 
			// Only one gravity button is visible at a time, cycling line1 to line2 to line3 and
			// back to line1, each click setting that step's gravity.
			btn_line1.setVisibility(View.GONE);
			btn_line2.setVisibility(View.VISIBLE);
			btn_line3.setVisibility(View.GONE);
			break;
		case R.id.btn_line2:
			tv.setGravity(Gravity.CENTER);
			btn_line1.setVisibility(View.GONE);
			btn_line2.setVisibility(View.GONE);
			btn_line3.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_line3:
			tv.setGravity(8);
			btn_line1.setVisibility(View.VISIBLE);
			btn_line2.setVisibility(View.GONE);
			btn_line3.setVisibility(View.GONE);
			break;
		
		case R.id.btn_share:
			Time t=new Time(); 
			t.setToNow(); 
			 // Fields are joined with no separators or zero padding, and Time.month counts from 0,
			 // so this forms a file name from the current time rather than a readable date.
			 String df = ""+t.year+t.month+t.monthDay+t.hour+t.minute+t.second;   
			  
			
			  sv.setDrawingCacheEnabled(true);

		        // Measuring with UNSPECIFIED in both directions lets the ScrollView take its full
		        // content size, so the captured bitmap covers all content and not just the visible
		        // part.
		        sv.measure(
		                View.MeasureSpec
		                        .makeMeasureSpec(0,
		                                View.MeasureSpec.UNSPECIFIED),
		                View.MeasureSpec
		                        .makeMeasureSpec(0,
		                                View.MeasureSpec.UNSPECIFIED));

		        sv.layout(0, 0, sv.getMeasuredWidth(),
		                sv.getMeasuredHeight());

		        sv.buildDrawingCache();

		        bitmap = sv.getDrawingCache();
		        
		        try {
		        	
		        	// Chooses the output folder from whether external storage reports itself
		        	// mounted.
		        	final boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
		            if(sdCardExist)   
		            { 
		            	imagePath = "/mnt/sdcard/"+df+".png"; }
		            else 
		            	imagePath= "/mnt/sdcard2/"+df+".png";
		            	FileOutputStream fos = new FileOutputStream(imagePath);
		       
			        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			       
			        fos.close();
			    } catch (Exception e) {
			    } 
		       
			        final Intent intent = new Intent(Intent.ACTION_SEND);
			
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
					intent.putExtra(Intent.EXTRA_TITLE, "Share");
					// Sets the new-task flag on the share intent itself; the chooser is started
					// from this activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					startActivity(Intent.createChooser(intent, "Share"));
			
            break;
		}
	}
	@Override
	public void colorChanged(int color) {
		// Callback for the background picker started by btn_bg.
		sv.setBackgroundColor(color);
	}
	@Override
	public void onDismissScreen(Ad ad) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		
	}
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		// Only the interstitial is registered with this listener, and it is shown as soon as it
		// loads.
		if (ad == interstitial) {
			interstitial.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		windowFocus = true;
		// Every resume queues another delayed ad message, and onPause does not remove it, so the
		// ad can load after the activity has been left.
		handler.sendEmptyMessageDelayed(ADMOB_TIME, showTime);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		windowFocus = false;
		MobclickAgent.onPause(this);
	}
	
	
	
}
