/*
 * Holds public static final int constants, one value per name, that other code reads instead of
 * writing literal values. The class has no methods and no other state.
 */
package unnamed;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * Changing a value here reaches those classes only after they are recompiled too.
 */
public final class DimenResIds {

	/**
	 * Values are not assigned in declaration order, so a field's position says nothing about its
	 * value. Find a field by its name.
	 */
	public static final int activity_horizontal_margin = 2131165204;
	
	public static final int zero_dp = 2131165205;
	
	public static final int msgbox_message_text = 2131165202;

	public static final int msgbox_button_text = 2131165203;
	
	public static final int popup_detail_textsize = 2131165231;


	public static final int next_title = 2131165230;
	public static final int ok_title = 2131165229;

	public static final int activity_vertical_margin = 2131165358;
	public static final int dialog_prompt_icon_size = 2131165342;

		/**
		 * These fields are indented differently from their neighbours but are declared at the same
		 * class level, so the indentation changes nothing.
		 */
		public static final int dimen_44sp = 2131165354;
		public static final int dimen_32sp = 2131165356;
		public static final int dimen_40sp = 2131165355;
		public static final int download_qrode_text_size = 2131165357;
		public static final int pay_qrcode_padding = 2131165343;
		public static final int activity_margin_left = 2131165184;
		public static final int activity_margin_right = 2131165185;
		public static final int activity_margin_bottom = 2131165186;




	/**
	 * The main_ constants are spread over several blocks, continuing down to main_golive_title.
	 * Search by prefix when adding or editing one.
	 */
	public static final int main_title = 2131165187;

	public static final int main_order_title = 2131165188;
	public static final int main_prod_title = 2131165189;
	public static final int main_order_no = 2131165190;
	public static final int main_order_price = 2131165191;
	public static final int main_order_time = 2131165192;

	public static final int main_paypal_title = 2131165211;
	public static final int main_alipay_title = 2131165208;


	public static final int main_union_title = 2131165209;
	public static final int main_weixin_title = 2131165210;
	public static final int main_kapay_title = 2131165212;

	public static final int toast_text = 2131165228;

	public static final int main_productinfo = 2131165206;
	public static final int main_productinfo_margin = 2131165234;
	public static final int main_title_height = 2131165233;
	public static final int main_tips = 2131165207;
	public static final int main_tips_height = 2131165235;


	// paysuccess
	public static final int paysuccess_title = 2131165218;

	public static final int paysuccess_gold = 2131165220;
	public static final int paysuccess_context = 2131165219;
	public static final int payresult_context = 2131165221;

	public static final int union_newuser_title = 2131165222;

	public static final int union_step_info = 2131165225;
	public static final int toast_textsize = 2131165201;
	public static final int main_account_name = 2131165194;
	public static final int main_account_money = 2131165195;
	public static final int main_available_money = 2131165196;
	public static final int main_pay_gold = 2131165197;
	public static final int main_exchange_rate = 2131165198;
	public static final int main_prompt = 2131165199;
	public static final int main_submit = 2131165200;
	public static final int main_golive_title = 2131165193;


	// wechat
	public static final int wechat_paddingright = 2131165319;

	public static final int wechat_step_paddingleft = 2131165320;
	public static final int wechat_step_paddingright = 2131165321;
	public static final int wechat_step_margintop = 2131165322;
	public static final int wechat_qrcode_width = 2131165323;
	public static final int wechat_title = 2131165216;
	public static final int wechat_step_text = 2131165217;

	/**
	 * From here to the end, fields are listed in name order with aligned values. Their values
	 * still do not follow that order; for example, aliauth_marginleft is lower than
	 * aliauth_context_paddingright.
	 */
	public static final int aliauth_context_paddingright    = 2131165256;
	public static final int aliauth_icon_height             = 2131165266;
	public static final int aliauth_icon_width              = 2131165265;
	public static final int aliauth_marginleft              = 2131165254;
	public static final int aliauth_marginright             = 2131165255;
	public static final int aliauth_paddingright            = 2131165258;
	public static final int aliauth_qrcode_height           = 2131165263;
	public static final int aliauth_qrcode_padding          = 2131165264;
	public static final int aliauth_qrcode_width            = 2131165262;
	public static final int aliauth_step_margintop          = 2131165261;
	public static final int aliauth_step_paddingleft        = 2131165259;
	public static final int aliauth_step_paddingright       = 2131165260;
	public static final int aliauth_step_text               = 2131165214;
	public static final int aliauth_steptitle_marginbottom  = 2131165257;
	public static final int aliauth_tips                    = 2131165215;
	public static final int aliauth_title                   = 2131165213;
	public static final int dimen_1060_1920pix              = 2131165349;
	public static final int dimen_219_1920pix               = 2131165346;
	public static final int dimen_24_1920pix                = 2131165352;
	public static final int dimen_258_1920pix               = 2131165348;
	public static final int dimen_319_1920pix               = 2131165344;
	public static final int dimen_397_1920pix               = 2131165350;
	public static final int dimen_433_1920pix               = 2131165345;
	public static final int dimen_573_1920pix               = 2131165353;
	public static final int dimen_585_1920pix               = 2131165351;
	public static final int dimen_64_1920pix                = 2131165347;
	public static final int kapay_button_marginleft         = 2131165274;
	public static final int kapay_button_margintop          = 2131165275;
	public static final int kapay_button_paddingbottom      = 2131165273;
	public static final int kapay_button_paddingleft        = 2131165270;
	public static final int kapay_button_paddingright       = 2131165272;
	public static final int kapay_button_paddingtop         = 2131165271;
	public static final int kapay_marginbottom              = 2131165279;
	public static final int kapay_marginleft                = 2131165276;
	public static final int kapay_marginright               = 2131165277;
	public static final int kapay_margintop                 = 2131165278;
	public static final int kapay_text1_width               = 2131165267;
	public static final int kapay_text2_width               = 2131165268;
	public static final int kapay_text_padding              = 2131165269;
	public static final int kapayconfirm_margin             = 2131165281;
	public static final int kapayconfirm_step_marginleft    = 2131165280;
	public static final int kapayfinish_bottom_marginbottom = 2131165282;
	public static final int kapayfinish_marginleft          = 2131165283;
	public static final int kapayinput_cardno_marginbottom  = 2131165284;
	public static final int kapayinput_cardpwd_marginbottom = 2131165286;
	public static final int kapayinput_cardpwd_margintop     = 2131165285;
	public static final int kapayinput_step_marginleft      = 2131165287;
	/**
	 * These paysuccess_ fields continue the paysuccess group declared earlier in the class.
	 */
	public static final int paysuccess_context_marginleft    = 2131165242;
	public static final int paysuccess_context_marginright  = 2131165243;
	public static final int paysuccess_gold_margintop       = 2131165244;
	public static final int paysuccess_height               = 2131165237;
	public static final int paysuccess_icon_height          = 2131165250;
	public static final int paysuccess_icon_marginleft      = 2131165241;
	public static final int paysuccess_icon_width           = 2131165249;
	public static final int paysuccess_message_height       = 2131165239;
	public static final int paysuccess_okbtn_paddingbottom  = 2131165247;
	public static final int paysuccess_okbtn_paddingleft    = 2131165246;
	public static final int paysuccess_okbtn_paddingright   = 2131165248;
	public static final int paysuccess_okbtn_paddingtop     = 2131165245;
	public static final int paysuccess_title_height         = 2131165238;
	public static final int paysuccess_title_marginleft     = 2131165240;
	public static final int paysuccess_width                = 2131165236;
	public static final int pay_edittext_height             = 2131165338;
	public static final int pay_wizardstate_height          = 2131165340;
	public static final int pay_wizardstate_width           = 2131165339;
	public static final int popup_bottom_margintop          = 2131165334;
	public static final int popup_button_height             = 2131165336;
	public static final int popup_button_marginleft         = 2131165337;
	public static final int popup_button_textsize           = 2131165232;
	public static final int popup_button_width              = 2131165335;
	public static final int popup_context_marginleft        = 2131165331;
	public static final int popup_context_margintop         = 2131165332;
	public static final int popup_linespacingextra          = 2131165333;
	public static final int popup_paddingleft               = 2131165329;
	public static final int popup_paddingright              = 2131165330;
	public static final int progress_dialog_textsize        = 2131165341;
	public static final int quick_wechatinfo_margintop      = 2131165253;
	public static final int quick_wechatqrcode_height       = 2131165252;
	public static final int quick_wechatqrcode_width        = 2131165251;
	public static final int selpay_icon_width               = 2131165290;
	public static final int selpay_marginleft               = 2131165288;
	public static final int selpay_marginright              = 2131165289;
	public static final int selpay_text_padding             = 2131165291;
	public static final int toast_paddingbottom             = 2131165328;
	public static final int toast_paddingleft               = 2131165325;
	public static final int toast_paddingright              = 2131165327;
	public static final int toast_paddingtop                = 2131165326;
	/**
	 * Other union_ fields, such as union_newuser_title and union_step_info, are declared earlier.
	 * This block holds the rest in name order.
	 */
	public static final int union_addcard_title             = 2131165227;
	public static final int union_bottom_marginbottom       = 2131165299;
	public static final int union_button_marginleft         = 2131165300;
	public static final int union_button_margintop          = 2131165301;
	public static final int union_button_paddingbottom      = 2131165316;
	public static final int union_button_paddingleft        = 2131165313;
	public static final int union_button_paddingright       = 2131165315;
	public static final int union_button_paddingtop         = 2131165314;
	public static final int union_history_pan               = 2131165226;
	public static final int union_marginbottom              = 2131165298;
	public static final int union_marginleft                = 2131165295;
	public static final int union_marginright               = 2131165296;
	public static final int union_margintop                 = 2131165297;
	public static final int union_newuser_info              = 2131165224;
	public static final int union_newuser_tips              = 2131165223;
	public static final int union_text1_width               = 2131165292;
	public static final int union_text2_width               = 2131165293;
	public static final int union_text_marginleft           = 2131165302;
	public static final int union_text_padding              = 2131165294;
	public static final int unionhandling_bottom_marginleft = 2131165305;
	public static final int unionhandling_icon_height       = 2131165304;
	public static final int unionhandling_icon_width        = 2131165303;
	public static final int unionhistory_card_height        = 2131165310;
	public static final int unionhistory_card_padding       = 2131165311;
	public static final int unionhistory_card_width         = 2131165309;
	public static final int unionhistory_carditem_padding    = 2131165312;
	public static final int unionhistory_marginbottom       = 2131165308;
	public static final int unionhistory_marginleft         = 2131165306;
	public static final int unionhistory_marginright        = 2131165307;
	public static final int unioninput_cardpwd_marginbottom = 2131165318;
	public static final int unioninput_cardpwd_margintop    = 2131165317;
	public static final int wechat_title_marginbottom       = 2131165324;



}
