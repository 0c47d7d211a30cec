package net.gallatia.uvindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int LanguageCode=0x7f050001;
        public static final int LanguageName=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int MyBlack=0x7f060006;
        public static final int UVBgrd=0x7f060005;
        public static final int UVExt=0x7f060004;
        public static final int UVHigh=0x7f060002;
        public static final int UVLow=0x7f060000;
        public static final int UVMod=0x7f060001;
        public static final int UVVHigh=0x7f060003;
    }
    public static final class dimen {
        public static final int DisclaimerFontSize=0x7f070016;
        public static final int FiveDP=0x7f070023;
        public static final int FiveSPPadding=0x7f070006;
        public static final int ForeCastUI=0x7f070011;
        public static final int ForecastColHeight=0x7f070019;
        public static final int ForecastColWidth=0x7f070018;
        public static final int ForecastFontSize=0x7f070017;
        public static final int ForecastMaxColWidth=0x7f07001a;
        public static final int ForecastRoundIdx=0x7f07001b;
        public static final int Huge=0x7f070000;
        public static final int HugeTextSize=0x7f07000c;
        public static final int InfoChartBottomMargin=0x7f070022;
        public static final int InfoChartLeftMargin=0x7f070020;
        public static final int InfoChartRightMargin=0x7f070021;
        public static final int InfoChartTopMargin=0x7f07001f;
        public static final int InfoLegendFontSize=0x7f07001e;
        public static final int InfoMargin=0x7f07001c;
        public static final int InfoTitleFontSize=0x7f07001d;
        public static final int LatestFontSize=0x7f070012;
        public static final int LatestMargin=0x7f070014;
        public static final int LatestTableRowMargin=0x7f070015;
        public static final int LatestTimeSize=0x7f070013;
        public static final int OneSPPadding=0x7f070007;
        public static final int SevenSPPadding=0x7f070009;
        public static final int Sixteensp=0x7f07000b;
        public static final int TenSPPadding=0x7f070004;
        public static final int ThreeDP=0x7f070024;
        public static final int ThreeSPPadding=0x7f07000a;
        public static final int TitleSize=0x7f070001;
        public static final int TwelvePadding=0x7f070005;
        public static final int TwoSPPadding=0x7f070008;
        public static final int admob_ad_height=0x7f07000e;
        public static final int admob_ad_width=0x7f07000d;
        public static final int leftPadding=0x7f070002;
        public static final int topPadding=0x7f070003;
        public static final int widgetTitle=0x7f07000f;
        public static final int widgetUISize=0x7f070010;
    }
    public static final class drawable {
        public static final int background_black=0x7f020000;
        public static final int background_white=0x7f020001;
        public static final int bluebg=0x7f020002;
        public static final int buv00=0x7f020003;
        public static final int buv01=0x7f020004;
        public static final int buv02=0x7f020005;
        public static final int buv03=0x7f020006;
        public static final int buv04=0x7f020007;
        public static final int buv05=0x7f020008;
        public static final int buv06=0x7f020009;
        public static final int buv07=0x7f02000a;
        public static final int buv08=0x7f02000b;
        public static final int buv09=0x7f02000c;
        public static final int buv10=0x7f02000d;
        public static final int buv11=0x7f02000e;
        public static final int c_cap=0x7f02000f;
        public static final int c_glasses=0x7f020010;
        public static final int c_home=0x7f020011;
        public static final int c_um=0x7f020012;
        public static final int content=0x7f020013;
        public static final int cuv00=0x7f020014;
        public static final int cuv01=0x7f020015;
        public static final int cuv02=0x7f020016;
        public static final int cuv03=0x7f020017;
        public static final int cuv04=0x7f020018;
        public static final int cuv05=0x7f020019;
        public static final int cuv06=0x7f02001a;
        public static final int cuv07=0x7f02001b;
        public static final int cuv08=0x7f02001c;
        public static final int cuv09=0x7f02001d;
        public static final int cuv10=0x7f02001e;
        public static final int cuv11=0x7f02001f;
        public static final int day_1=0x7f020020;
        public static final int day_2=0x7f020021;
        public static final int day_3=0x7f020022;
        public static final int day_4=0x7f020023;
        public static final int day_5=0x7f020024;
        public static final int day_6=0x7f020025;
        public static final int day_7=0x7f020026;
        public static final int empty=0x7f020027;
        public static final int g_cap=0x7f020028;
        public static final int g_glasses=0x7f020029;
        public static final int g_home=0x7f02002a;
        public static final int g_um=0x7f02002b;
        public static final int greenbg=0x7f02002c;
        public static final int header=0x7f02002d;
        public static final int ic_error=0x7f02002e;
        public static final int ic_launcher=0x7f02002f;
        public static final int ic_tab_forecast=0x7f020030;
        public static final int ic_tab_forecast_selected=0x7f020031;
        public static final int ic_tab_forecast_unselected=0x7f020032;
        public static final int ic_tab_information=0x7f020033;
        public static final int ic_tab_information_selected=0x7f020034;
        public static final int ic_tab_information_unselected=0x7f020035;
        public static final int ic_tab_latest=0x7f020036;
        public static final int ic_tab_latest_selected=0x7f020037;
        public static final int ic_tab_latest_unselected=0x7f020038;
        public static final int latest_grey=0x7f020039;
        public static final int latest_white=0x7f02003a;
        public static final int level01_bck=0x7f02003b;
        public static final int level02_bck=0x7f02003c;
        public static final int level03_bck=0x7f02003d;
        public static final int level04_bck=0x7f02003e;
        public static final int level05_bck=0x7f02003f;
        public static final int level06_bck=0x7f020040;
        public static final int level07_bck=0x7f020041;
        public static final int level08_bck=0x7f020042;
        public static final int level09_bck=0x7f020043;
        public static final int level10_bck=0x7f020044;
        public static final int level11_bck=0x7f020045;
        public static final int refresh=0x7f020046;
        public static final int roundbg=0x7f020047;
        public static final int rounded_rect=0x7f020048;
        public static final int uv_info=0x7f020049;
        public static final int uv_info_l=0x7f02004a;
        public static final int uvindexbg=0x7f02004b;
        public static final int uvwidgetbg=0x7f02004c;
        public static final int widget_logo=0x7f02004d;
        public static final int widget_screen=0x7f02004e;
        public static final int widgetshape=0x7f02004f;
    }
    public static final class id {
        public static final int AdLayout=0x7f0b0001;
        public static final int ExposureLayout=0x7f0b000d;
        public static final int ForecastLayout=0x7f0b0002;
        public static final int Layout_Day1=0x7f0b0004;
        public static final int Layout_Day2=0x7f0b0005;
        public static final int Layout_Day3=0x7f0b0006;
        public static final int Layout_Time=0x7f0b0003;
        public static final int Widgetlayout=0x7f0b002d;
        public static final int aChartView=0x7f0b0009;
        public static final int action_rating=0x7f0b0033;
        public static final int action_settings=0x7f0b0032;
        public static final int imageView15=0x7f0b000e;
        public static final int imgLogo=0x7f0b002e;
        public static final int imgRefresh=0x7f0b002f;
        public static final int imgTable=0x7f0b0008;
        public static final int imgUVIndex=0x7f0b0031;
        public static final int ivCur=0x7f0b000b;
        public static final int iv_protect_1=0x7f0b000f;
        public static final int iv_protect_2=0x7f0b0010;
        public static final int iv_protect_3=0x7f0b0011;
        public static final int iv_protect_4=0x7f0b0012;
        public static final int lblLastUpdate=0x7f0b000c;
        public static final int lblTitle=0x7f0b0030;
        public static final int mainDetailLayout=0x7f0b0000;
        public static final int scrollView1=0x7f0b0007;
        public static final int tableRow1=0x7f0b0014;
        public static final int tableRow2=0x7f0b0020;
        public static final int textView2=0x7f0b0013;
        public static final int time08=0x7f0b0021;
        public static final int time09=0x7f0b0022;
        public static final int time10=0x7f0b0023;
        public static final int time11=0x7f0b0024;
        public static final int time12=0x7f0b0025;
        public static final int time13=0x7f0b0026;
        public static final int time14=0x7f0b0027;
        public static final int time15=0x7f0b0028;
        public static final int time16=0x7f0b0029;
        public static final int time17=0x7f0b002a;
        public static final int time18=0x7f0b002b;
        public static final int tv_latestCurrent=0x7f0b000a;
        public static final int txtDisclaimer=0x7f0b002c;
        public static final int uv1=0x7f0b0015;
        public static final int uv10=0x7f0b001e;
        public static final int uv11=0x7f0b001f;
        public static final int uv2=0x7f0b0016;
        public static final int uv3=0x7f0b0017;
        public static final int uv4=0x7f0b0018;
        public static final int uv5=0x7f0b0019;
        public static final int uv6=0x7f0b001a;
        public static final int uv7=0x7f0b001b;
        public static final int uv8=0x7f0b001c;
        public static final int uv9=0x7f0b001d;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int forecastview=0x7f030001;
        public static final int informationview=0x7f030002;
        public static final int latestview=0x7f030003;
        public static final int uvindex_appwidget_layout=0x7f030004;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int Day1=0x7f080019;
        public static final int Day2=0x7f08001a;
        public static final int Day3=0x7f08001b;
        public static final int Day4=0x7f08001c;
        public static final int Day5=0x7f08001d;
        public static final int Day6=0x7f08001e;
        public static final int Day7=0x7f08001f;
        public static final int Latest_OneYearText=0x7f08000b;
        public static final int WidgetLastUpdate=0x7f080021;
        public static final int WidgetTitle=0x7f080020;
        public static final int action_rating=0x7f080007;
        public static final int action_settings=0x7f080006;
        public static final int app_name=0x7f080000;
        public static final int chart_title=0x7f080016;
        public static final int chart_x_axis=0x7f080017;
        public static final int err_nointernet=0x7f080009;
        public static final int err_title=0x7f080008;
        public static final int hello_world=0x7f080024;
        public static final int languages=0x7f080022;
        public static final int latest_currentText=0x7f08000a;
        public static final int latest_daily=0x7f080012;
        public static final int latest_dis=0x7f080018;
        public static final int latest_extreme=0x7f080011;
        public static final int latest_high=0x7f08000f;
        public static final int latest_level=0x7f08000c;
        public static final int latest_low=0x7f08000d;
        public static final int latest_moderate=0x7f08000e;
        public static final int latest_title=0x7f080005;
        public static final int latest_veryhigh=0x7f080010;
        public static final int menu_settings=0x7f080025;
        public static final int msg_contentTitle=0x7f080013;
        public static final int msg_loading=0x7f080015;
        public static final int msg_tickerText=0x7f080014;
        public static final int selectLang=0x7f080023;
        public static final int tab_forecast=0x7f080003;
        public static final int tab_information=0x7f080004;
        public static final int tab_latest=0x7f080002;
        public static final int widget_title=0x7f080001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int SmallText=0x7f090002;
        public static final int TitleText=0x7f090001;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
        public static final int uvindex_appwidget=0x7f040001;
    }
}
