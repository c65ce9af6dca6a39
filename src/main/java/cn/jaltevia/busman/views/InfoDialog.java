/*
 * A dialog whose content is picked by the layout type given at construction. onCreate inflates one
 * of nine layouts, fills its views from fields set earlier through the setters, and sends every
 * registered click through onClick to the ClickHandler. Small helper classes hold the dialog as
 * owner and write back into it: InfoCheckListener sets checked, NicknameWatcher uses the nickname
 * filter fields and sets content, and ExpiryCountdown updates countdownView. Because onCreate
 * reads the fields when the dialog is first created, the setters must be called before the dialog
 * is shown.
 */
package cn.jaltevia.busman.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import cn.jaltevia.busman.R;

public class InfoDialog extends Dialog implements View.OnClickListener {
	private int 	status;
	private int 	friendState;
	private int 	onlineState;
	private int 	age;
	private String 	nickname;
	private String 	avatarUrl;
	private String 	label;
	private String 	caption;
	/**
	 * Layout 3 starts a countdown only when this is 1. Any other value shows the alarm icon and
	 * the plain caption.
	 */
	private int 	timerMode = 0;
	/**
	 * Given in seconds and multiplied by 1000 in int arithmetic, so it must stay at or below
	 * 2147483 for the millisecond value to fit.
	 */
	private int 	countdownSeconds;
	/**
	 * Decides which of the two description views layout 5 shows.
	 */
	private boolean expanded = false;
	/**
	 * Mirrored from the check box by InfoCheckListener and read back through isIgnoreChecked. It
	 * stays false when the check box is hidden.
	 */
	private boolean checked = false;
	private String 	titleText;
	private String	primaryText;
	private String	secondaryText;
	private String	tertiaryText;
	private String	imageUrl;
	/**
	 * Starts empty rather than null, so getContent returns a string before any edit.
	 * NicknameWatcher overwrites it after each change.
	 */
	private String	content = "";
	/**
	 * Assigned only in layouts 6 and 7, which both use the same editor id. It is null for other
	 * layouts.
	 */
	public EditText commentEditor;

	// Nickname editor and the state used to filter its input
	public EditText nicknameEditor;
	/**
	 * Text before the latest edit, which NicknameWatcher restores when it rejects an insert.
	 */
	String 	previousText;
	int 	selectionEnd;
	/**
	 * Set just before the watcher restores previousText with setText. That setText fires
	 * onTextChanged again, and this flag makes the watcher skip that one call instead of checking
	 * the restored text.
	 */
	boolean ignoreChange;

	/**
	 * Falls back to the default avatar while loading or on failure.
	 */
	ImageOptions 	avatarOptions;
	/**
	 * Falls back to the empty placeholder while loading or on failure.
	 */
	ImageOptions 	photoOptions;
	
	/**
	 * Used for resources in layout 2 and for the nickname watcher's toasts.
	 */
	Context context = null;
	
	/**
	 * Selects the layout in onCreate. Values without a case leave the dialog without content.
	 */
	private int 	layoutType;
	
	/**
	 * Created only in layout 3 when timerMode is 1, so it is null otherwise.
	 */
	ExpiryCountdown countdown;
	TextView 		countdownView;
	
	private TextView 	nameView;
	private ImageView 	avatarView;
	private TextView 	statusView;
	private Button 		followButton;
	private TextView 	chatView;
	private ImageView	statusIcon;
	private TextView	ageView;

	private TextView 	labelOneView;
	private TextView 	labelTwoView;
	private TextView	valueOneView;
	private TextView	valueTwoView;
	private CheckBox	checkBox;
	private TextView	titleView;
	private TextView	normalView;
	private TextView	alternateView;
	private String 		labelOne;
	private String 		labelTwo;
	private String 		valueOne;
	private String 		valueTwo;
	private boolean 	checkable;

	private TextView	primaryView;
	private TextView	secondaryView;
	private TextView	tertiaryView;
	private ImageView	imageView;

	/**
	 * Receives every click through onClick without a null check, so it must not be null.
	 */
	private ClickHandler	listener;
	
	public InfoDialog(Context ctx, int theme, ClickHandler listener, int type) {
		super(ctx, theme);
		this.context = ctx;
		this.listener = listener;
		this.layoutType = type;		
	    // Both option sets request 200x300 dp converted to pixels, FIT_XY scaling and
	    // auto-rotation. They differ only in the placeholder and failure drawable.
	    this.photoOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(200), DensityUtil.dip2px(300))
	            .setImageScaleType(ImageView.ScaleType.FIT_XY)
	            .setLoadingDrawableId(R.drawable.ic_empty).setAutoRotate(true)
	            .setFailureDrawableId(R.drawable.ic_empty).build();

		this.avatarOptions = new ImageOptions.Builder().setSize(DensityUtil.dip2px(200), DensityUtil.dip2px(300))
	            .setImageScaleType(ImageView.ScaleType.FIT_XY)
	            .setLoadingDrawableId(R.drawable.ic_profile_default_avatar).setAutoRotate(true)
	            .setFailureDrawableId(R.drawable.ic_profile_default_avatar).build();
	}

    /**
     * A Java char is at most 0xFFFF, so the last range matches nothing. Characters above U+FFFF
     * arrive as surrogate halves in 0xD800–0xDFFF, which no range accepts; U+1F600, for example,
     * becomes 0xD83D then 0xDE00, and both are rejected. Control characters other than NUL, tab,
     * LF and CR are rejected too, as are 0xFFFE and 0xFFFF.
     */
    private boolean isValidChar(char c) {
        boolean result = (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD ||
                ((c >= ' ') && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));

        return result;
    }

	public String getValueOne() {
		return valueOne;
	}

	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}

	/**
	 * Wraps the whole placeholder in a 15 dip size span, so the hint keeps that size whatever the
	 * editor's text size is.
	 */
	protected void setStyledHint(EditText editText, String placeholder) {
		SpannableString span = new SpannableString(placeholder);
		AbsoluteSizeSpan ss = new AbsoluteSizeSpan(15, true);
		span.setSpan(ss, 0, span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(new SpannedString(span));
	}

	public void setLabelTwo(String labelTwo) {
		this.labelTwo = labelTwo;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public String getValueTwo() {
		return valueTwo;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setLabelOne(String labelOne) {
		this.labelOne = labelOne;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getNickname() {
		return nickname;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setValueOne(String valueOne) {
		this.valueOne = valueOne;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setValueTwo(String valueTwo) {
		this.valueTwo = valueTwo;
	}

	public void setTimerMode(int mode) {
		this.timerMode = mode;
	}

	public int getOnlineState() {
		return onlineState;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setCountdownSeconds(int countdownSeconds) {
		this.countdownSeconds = countdownSeconds;
	}

	public String getCaption() {
		return caption;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the checked flag, which only the layout 1 check box changes.
	 */
	public boolean isIgnoreChecked() {
		return this.checked;
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public int getStatus() {
		return status;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getFriendState() {
		return friendState;
	}

	public void setPrimaryText(String primaryText) {
		this.primaryText = primaryText;
	}

	public int getAge() {
		return age;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public String getContent() {
		return content;
	}

	public void setTertiaryText(String tertiaryText) {
		this.tertiaryText = tertiaryText;
	}

	public String getLabel() {
		return label;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getTimerMode() {
		return timerMode;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCountdownSeconds() {
		return countdownSeconds;
	}

	/**
	 * Scans the characters and stops at the first one isValidChar rejects. An empty string returns
	 * false, and a null input throws.
	 */
	public boolean hasInvalidChars(String input) {
        boolean hasInvalidChars = false;
        int len = input.length();
        for (int i = 0; i < len; i++) {
            char c = input.charAt(i);
            if (!isValidChar(c)) {
                hasInvalidChars = true;
                break;
            }
        }

        return hasInvalidChars;	
	}

	@Override
	public void onClick(View v) {
		// Every clickable view in every layout registers this dialog, so the handler has to tell
		// the views apart, for example by view id. The dialog does not dismiss itself here.
		listener.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		switch (layoutType) {
		case 1: // two labels, two choices and an optional check box
			setContentView(R.layout.option_select);
			
			labelOneView = (TextView) findViewById(R.id.label_one);
			labelTwoView = (TextView) findViewById(R.id.label_two);
			valueOneView = (TextView) findViewById(R.id.value_one);
			valueTwoView = (TextView) findViewById(R.id.value_two);
			checkBox = (CheckBox) findViewById(R.id.check_box);
		
			labelOneView.setText(this.labelOne);
			labelTwoView.setText(this.labelTwo);
			valueOneView.setText(this.valueOne);
			valueTwoView.setText(this.valueTwo);
			
			// The listener is attached only when the box is visible, so checked stays false in the
			// non-checkable case.
			if (this.checkable) {
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setOnCheckedChangeListener(new InfoCheckListener(this));
			} else {
				checkBox.setVisibility(View.GONE);
			}

			valueOneView.setOnClickListener(this);
			valueTwoView.setOnClickListener(this);
			break;

		case 2: // user info
			setContentView(R.layout.info_view);
			
			nameView = (TextView) findViewById(R.id.heading_nan);
			avatarView = (ImageView) findViewById(R.id.icon_nan);
			followButton = (Button) findViewById(R.id.heading_btn);
			statusView = (TextView) findViewById(R.id.status);
			chatView = (TextView) findViewById(R.id.chat_nan);
			ageView = (TextView) findViewById(R.id.age);
			statusIcon = (ImageView) findViewById(R.id.status_icon);
			
			nameView.setText(this.getNickname());
			
			// The follow button shows only when the user is online and friendState is not 1. Being
			// offline always hides it.
			if (this.getOnlineState() == 1) {
				statusView.setText("在线");
				statusView.setTextColor(context.getResources().getColor(R.color.online_state));
				if (this.getFriendState() == 1) {
					followButton.setVisibility(View.GONE);
				} else {
					followButton.setVisibility(View.VISIBLE);
				}
			} else {
				statusView.setText("离线");
				statusView.setTextColor(context.getResources().getColor(R.color.gray));
				followButton.setVisibility(View.GONE);
			}

			if (this.getStatus() == 1) {
				statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.waybill_status_public));
			} else {
				statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.waybill_status_private));
			}

			// The image library loads the avatar asynchronously and shows the default avatar until
			// it loads or if it fails.
			x.image().bind(avatarView, this.getAvatarUrl(), this.avatarOptions);
			// An age of 0 passes a text placeholder to the age_hint format instead of the number.
			ageView.setText(context.getResources().getString(R.string.age_hint, this.getAge() == 0 ? "保密" : this.getAge()));
            
			followButton.setOnClickListener(this);
			chatView.setOnClickListener(this);
			break;
			
		case 3: // caption with optional countdown
			setContentView(R.layout.countdown);
			
			countdownView = (TextView) findViewById(R.id.value);
			ImageView countdownIcon = (ImageView) findViewById(R.id.countdown_icon);
			switch (this.getTimerMode()) {
			case 1:
				countdownIcon.setImageResource(R.drawable.ic_assessment_white);
				// Ticks every 1000 ms. ExpiryCountdown replaces this starting text, which has no
				// "s" suffix, on each tick.
				this.countdown = new ExpiryCountdown(this, this.getCountdownSeconds() * 1000, 1000);
				
				countdownView.setText(this.getCaption() + " " + this.getCountdownSeconds());
				
				countdown.start();
				break;

			default:
				countdownIcon.setImageResource(R.drawable.ic_alarm_white);
				countdownView.setText(this.getCaption());
			}
			break;
			
		case 4: // nickname editor
			setContentView(R.layout.change_nickname);
			this.nicknameEditor = (EditText) findViewById(R.id.nickname);
			
			TextView update = (TextView) findViewById(R.id.nickname_update);
			TextView cancel = (TextView) findViewById(R.id.nickname_cancel);
			
			update.setOnClickListener(this);
			cancel.setOnClickListener(this);
			
			// The watcher checks every multi-character insert and rolls back ones containing
			// rejected characters, using previousText and ignoreChange above.
			this.nicknameEditor.addTextChangedListener(new NicknameWatcher(this));
			
			break;
			
		case 5: // title with expandable description
			setContentView(R.layout.expand_join);
			
			titleView 	 = (TextView) findViewById(R.id.title_tv);
			normalView 	 = (TextView) findViewById(R.id.description_normal);
			alternateView = (TextView) findViewById(R.id.description_alternate);

			titleView.setText(this.titleText);
			titleView.setOnClickListener(this);
			
			// Only one description is visible at a time; expanded picks the alternate one.
			if (this.isExpanded()) {
				normalView.setVisibility(View.GONE);
				alternateView.setVisibility(View.VISIBLE);
			} else {
				normalView.setVisibility(View.VISIBLE);
				alternateView.setVisibility(View.GONE);
			}
			
			break;

		case 6: // description with picture
			setContentView(R.layout.dlg_layout);

			commentEditor 	= (EditText)findViewById(R.id.add_stat_et);
			primaryView 	= (TextView)findViewById(R.id.up_btn);
			secondaryView 	= (TextView)findViewById(R.id.cancel_btn);
			tertiaryView 	= (TextView)findViewById(R.id.up_tv);
			imageView 		= (ImageView)findViewById(R.id.up_pic);

			primaryView.setText(this.primaryText);
			secondaryView.setText(this.secondaryText);
			tertiaryView.setText(this.tertiaryText);
			primaryView.setOnClickListener(this);
			secondaryView.setOnClickListener(this);
			this.setStyledHint(commentEditor, "描述...");
			// The picture loads asynchronously with the empty placeholder while loading or on
			// failure.
			x.image().bind(imageView, this.imageUrl, this.photoOptions);
			break;

		case 7: // comment editor
			setContentView(R.layout.comment);

			commentEditor = (EditText) findViewById(R.id.add_stat_et);
			primaryView = (TextView)findViewById(R.id.up_btn);
			secondaryView = (TextView)findViewById(R.id.cancel_btn);

			primaryView.setText(this.primaryText);
			secondaryView.setText(this.secondaryText);
			primaryView.setOnClickListener(this);
			secondaryView.setOnClickListener(this);

			commentEditor.setMinLines(3);
			commentEditor.setMaxLines(10);
			this.setStyledHint(commentEditor, "评论......");
			
			break;

		case 9: // notify switch and call options
			setContentView(R.layout.notify);
			
            // setup notify switch listener
            CheckBox checkBox = (CheckBox) findViewById(R.id.notice_switch);
            // Each toggle stores the new state and a timestamp in the app settings through
            // NotifySwitchListener.
            checkBox.setOnCheckedChangeListener(new NotifySwitchListener(this));
			
			RelativeLayout phoneRl = (RelativeLayout) findViewById(R.id.phone_call_rl);
			// The phone call icon in this layout shares its id with the countdown icon of layout
			// 3.
			ImageView phoneCallView = (ImageView) findViewById(R.id.countdown_icon);
			ImageView ivDirectLineIcon = (ImageView) findViewById(R.id.ivDirectLineIcon);
			LinearLayout directLineLayout = (LinearLayout) findViewById(R.id.ll_direct_line);
			
			phoneRl.setOnClickListener(this);
			phoneCallView.setOnClickListener(this);
			ivDirectLineIcon.setOnClickListener(this);
			directLineLayout.setOnClickListener(this);
			
			break;
			
		case 10: // label, two choices and auto-connect switch
			setContentView(R.layout.config);
			
			TextView labelView = (TextView) findViewById(R.id.label);
			// These locals shadow the fields of the same name, so the valueOneView and
			// valueTwoView fields stay null in this layout.
			TextView valueOneView = (TextView) findViewById(R.id.value_one);
			TextView valueTwoView = (TextView) findViewById(R.id.value_two);
			CheckBox switchView = (CheckBox) findViewById(R.id.switch_auto);
		
			labelView.setText(this.getLabel());
			valueOneView.setText(this.getValueOne());
			valueTwoView.setText(this.getValueTwo());
			// Toggling writes the Wi-Fi auto-connect flag through ConfigSwitchListener.
			switchView.setOnCheckedChangeListener(new ConfigSwitchListener(this));

			valueOneView.setOnClickListener(this);
			valueTwoView.setOnClickListener(this);
			
			break;

		// No content view is set here, so unlisted types such as 8 show an empty dialog.
		default:
			break;
		}
	}
}
