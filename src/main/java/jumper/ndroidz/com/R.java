package jumper.ndroidz.com;

public final class R {
    public static final class array {
        public static final int level_obstacles=0x7f050000;
        public static final int level_steps=0x7f050001;
        public static final int tutorial=0x7f050002;
    }
    public static final class attr {
        /**  splash view background color
         */
        public static final int backgrColor=0x7f010001;
        public static final int default_screen=0x7f010002;
        /**  splash view drawable
 Reference to a drawable resource 
         */
        public static final int image=0x7f010000;
    }
    public static final class dimen {
        public static final int textsize_14sp=0x7f060000;
        public static final int textsize_16sp=0x7f060001;
        public static final int textsize_18sp=0x7f060002;
        public static final int textsize_20sp=0x7f060003;
        public static final int textsize_34sp=0x7f060004;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bees_1=0x7f020001;
        public static final int bees_2=0x7f020002;
        public static final int bees_3=0x7f020003;
        public static final int bees_4=0x7f020004;
        public static final int box_1=0x7f020005;
        public static final int box_2=0x7f020006;
        public static final int box_3=0x7f020007;
        public static final int button_blue=0x7f020008;
        public static final int button_green=0x7f020009;
        public static final int button_j=0x7f02000a;
        public static final int button_normal=0x7f02000b;
        public static final int button_pressed=0x7f02000c;
        public static final int button_red=0x7f02000d;
        public static final int button_s=0x7f02000e;
        public static final int cactus_1=0x7f02000f;
        public static final int cactus_2=0x7f020010;
        public static final int coals_1=0x7f020011;
        public static final int coals_2=0x7f020012;
        public static final int coals_3=0x7f020013;
        public static final int fireball_1=0x7f020014;
        public static final int fireball_2=0x7f020015;
        public static final int fireball_3=0x7f020016;
        public static final int fireball_4=0x7f020017;
        public static final int fortress_1=0x7f020018;
        public static final int fortress_2=0x7f020019;
        public static final int grass_1=0x7f02001a;
        public static final int grass_2=0x7f02001b;
        public static final int grass_3=0x7f02001c;
        public static final int icon=0x7f02001d;
        public static final int icon_full=0x7f02001e;
        public static final int layer0=0x7f02001f;
        public static final int layer1=0x7f020020;
        public static final int layer2=0x7f020021;
        public static final int layer3=0x7f020022;
        public static final int main_button=0x7f020023;
        public static final int map1=0x7f020024;
        public static final int map2=0x7f020025;
        public static final int map3=0x7f020026;
        public static final int map_stage_0=0x7f020027;
        public static final int map_stage_1=0x7f020028;
        public static final int map_stage_2=0x7f020029;
        public static final int map_stage_3=0x7f02002a;
        public static final int map_stage_4=0x7f02002b;
        public static final int menu_bg=0x7f02002c;
        public static final int p_bronze=0x7f02002d;
        public static final int p_gold=0x7f02002e;
        public static final int p_silver=0x7f02002f;
        public static final int plasma_1=0x7f020030;
        public static final int plasma_2=0x7f020031;
        public static final int plasma_3=0x7f020032;
        public static final int plasma_4=0x7f020033;
        public static final int player_blue_01=0x7f020034;
        public static final int player_blue_02=0x7f020035;
        public static final int player_blue_03=0x7f020036;
        public static final int player_blue_04=0x7f020037;
        public static final int player_blue_05=0x7f020038;
        public static final int player_blue_06=0x7f020039;
        public static final int player_blue_07=0x7f02003a;
        public static final int player_blue_08=0x7f02003b;
        public static final int player_blue_09=0x7f02003c;
        public static final int player_blue_10=0x7f02003d;
        public static final int player_blue_11=0x7f02003e;
        public static final int player_blue_12=0x7f02003f;
        public static final int player_blue_13=0x7f020040;
        public static final int player_blue_14=0x7f020041;
        public static final int player_blue_15=0x7f020042;
        public static final int player_blue_16=0x7f020043;
        public static final int player_blue_17=0x7f020044;
        public static final int player_blue_19=0x7f020045;
        public static final int player_blue_20=0x7f020046;
        public static final int player_green_01=0x7f020047;
        public static final int player_green_02=0x7f020048;
        public static final int player_green_03=0x7f020049;
        public static final int player_green_04=0x7f02004a;
        public static final int player_green_05=0x7f02004b;
        public static final int player_green_06=0x7f02004c;
        public static final int player_green_07=0x7f02004d;
        public static final int player_green_08=0x7f02004e;
        public static final int player_green_09=0x7f02004f;
        public static final int player_green_10=0x7f020050;
        public static final int player_green_11=0x7f020051;
        public static final int player_green_12=0x7f020052;
        public static final int player_green_13=0x7f020053;
        public static final int player_green_14=0x7f020054;
        public static final int player_green_15=0x7f020055;
        public static final int player_green_16=0x7f020056;
        public static final int player_green_17=0x7f020057;
        public static final int player_green_19=0x7f020058;
        public static final int player_green_20=0x7f020059;
        public static final int player_red_01=0x7f02005a;
        public static final int player_red_02=0x7f02005b;
        public static final int player_red_03=0x7f02005c;
        public static final int player_red_04=0x7f02005d;
        public static final int player_red_05=0x7f02005e;
        public static final int player_red_06=0x7f02005f;
        public static final int player_red_07=0x7f020060;
        public static final int player_red_08=0x7f020061;
        public static final int player_red_09=0x7f020062;
        public static final int player_red_10=0x7f020063;
        public static final int player_red_11=0x7f020064;
        public static final int player_red_12=0x7f020065;
        public static final int player_red_13=0x7f020066;
        public static final int player_red_14=0x7f020067;
        public static final int player_red_15=0x7f020068;
        public static final int player_red_16=0x7f020069;
        public static final int player_red_17=0x7f02006a;
        public static final int player_red_19=0x7f02006b;
        public static final int player_red_20=0x7f02006c;
        public static final int popup_bg=0x7f02006d;
        public static final int powerup_1=0x7f02006e;
        public static final int powerup_2=0x7f02006f;
        public static final int powerup_3=0x7f020070;
        public static final int powerup_4=0x7f020071;
        public static final int progress=0x7f020072;
        public static final int splash=0x7f020073;
        public static final int stone_1=0x7f020074;
        public static final int stone_2=0x7f020075;
        public static final int stone_3=0x7f020076;
        public static final int stone_air_1=0x7f020077;
        public static final int stone_air_2=0x7f020078;
        public static final int torn_1=0x7f020079;
        public static final int torn_2=0x7f02007a;
        public static final int torn_3=0x7f02007b;
        public static final int torn_4=0x7f02007c;
        public static final int torn_5=0x7f02007d;
        public static final int torn_6=0x7f02007e;
        public static final int torn_7=0x7f02007f;
        public static final int torn_8=0x7f020080;
        public static final int water_1=0x7f020081;
        public static final int water_2=0x7f020082;
        public static final int water_3=0x7f020083;
        public static final int water_4=0x7f020084;
    }
    public static final class id {
        public static final int adview=0x7f090006;
        public static final int back_btn=0x7f090031;
        public static final int buy_full_btn=0x7f09002d;
        public static final int center=0x7f090009;
        public static final int dialog_button=0x7f090002;
        public static final int dialog_buy_button=0x7f090003;
        public static final int dialog_image=0x7f090000;
        public static final int dialog_text=0x7f090001;
        public static final int game_view_layout=0x7f090004;
        public static final int id_gameview=0x7f090005;
        public static final int left=0x7f090008;
        public static final int level_1=0x7f09000b;
        public static final int level_10=0x7f090014;
        public static final int level_11=0x7f090015;
        public static final int level_12=0x7f090016;
        public static final int level_13=0x7f090017;
        public static final int level_14=0x7f090018;
        public static final int level_15=0x7f090019;
        public static final int level_16=0x7f09001a;
        public static final int level_17=0x7f09001b;
        public static final int level_18=0x7f09001c;
        public static final int level_19=0x7f09001d;
        public static final int level_2=0x7f09000c;
        public static final int level_20=0x7f09001e;
        public static final int level_21=0x7f09001f;
        public static final int level_22=0x7f090020;
        public static final int level_23=0x7f090021;
        public static final int level_24=0x7f090022;
        public static final int level_25=0x7f090023;
        public static final int level_26=0x7f090024;
        public static final int level_27=0x7f090025;
        public static final int level_28=0x7f090026;
        public static final int level_29=0x7f090027;
        public static final int level_3=0x7f09000d;
        public static final int level_30=0x7f090028;
        public static final int level_31=0x7f090029;
        public static final int level_32=0x7f09002a;
        public static final int level_4=0x7f09000e;
        public static final int level_5=0x7f09000f;
        public static final int level_6=0x7f090010;
        public static final int level_7=0x7f090011;
        public static final int level_8=0x7f090012;
        public static final int level_9=0x7f090013;
        public static final int music_btn=0x7f09002f;
        public static final int play_btn=0x7f09002b;
        public static final int right=0x7f09000a;
        public static final int settings_btn=0x7f09002c;
        public static final int sound_btn=0x7f09002e;
        public static final int space=0x7f090007;
        public static final int splashView=0x7f090032;
        public static final int vibrate_btn=0x7f090030;
    }
    public static final class integer {
        public static final int boxes_offset=0x7f070007;
        public static final int cactus_offset=0x7f070009;
        public static final int distanceDivider=0x7f070000;
        public static final int flying_obstacles_offset=0x7f07000a;
        public static final int layer_1_step=0x7f07000c;
        public static final int layer_2_step=0x7f07000d;
        public static final int layer_3_step=0x7f07000e;
        public static final int plasma_offset=0x7f07000b;
        public static final int player_height_offset=0x7f070011;
        public static final int player_step_down=0x7f070010;
        public static final int player_step_up=0x7f07000f;
        public static final int progressH=0x7f070015;
        public static final int progressW=0x7f070014;
        public static final int progressX=0x7f070012;
        public static final int progressY=0x7f070013;
        public static final int roadY=0x7f070001;
        public static final int runningToFortressDX=0x7f070002;
        public static final int stone_air_1_left_offset=0x7f070003;
        public static final int stone_air_1_right_offset=0x7f070004;
        public static final int stone_air_2_left_offset=0x7f070005;
        public static final int stone_air_2_right_offset=0x7f070006;
        public static final int stones_offset=0x7f070008;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int game=0x7f030001;
        public static final int level_view=0x7f030002;
        public static final int level_view_map_1=0x7f030003;
        public static final int level_view_map_2=0x7f030004;
        public static final int level_view_map_3=0x7f030005;
        public static final int level_view_map_4=0x7f030006;
        public static final int main=0x7f030007;
        public static final int settings=0x7f030008;
        public static final int splash=0x7f030009;
    }
    public static final class raw {
        public static final int click=0x7f040000;
        public static final int hit=0x7f040001;
        public static final int jump=0x7f040002;
        public static final int landing=0x7f040003;
        public static final int level_complete=0x7f040004;
        public static final int level_failed=0x7f040005;
        public static final int menu=0x7f040006;
        public static final int music=0x7f040007;
        public static final int powerup=0x7f040008;
        public static final int s=0x7f040009;
    }
    public static final class string {
        public static final int achievements=0x7f080008;
        public static final int app_name=0x7f080001;
        public static final int back=0x7f080016;
        public static final int be_careful=0x7f080017;
        public static final int bronze=0x7f080013;
        public static final int buy_full=0x7f080009;
        public static final int buy_now=0x7f08001b;
        public static final int cancel=0x7f08001a;
        public static final int continues=0x7f080004;
        public static final int exit=0x7f080003;
        public static final int free_version_dialog_text=0x7f08001c;
        public static final int gold=0x7f080015;
        public static final int hello=0x7f080000;
        public static final int keywords=0x7f080018;
        public static final int level=0x7f080019;
        public static final int level_complete=0x7f080011;
        public static final int level_failed=0x7f080012;
        public static final int music_off=0x7f08000d;
        public static final int music_on=0x7f08000c;
        public static final int play=0x7f080007;
        public static final int restart=0x7f080002;
        public static final int resume=0x7f080005;
        public static final int settings=0x7f080010;
        public static final int silver=0x7f080014;
        public static final int skip_tutorial=0x7f080006;
        public static final int sound_off=0x7f08000b;
        public static final int sound_on=0x7f08000a;
        public static final int vibration_off=0x7f08000f;
        public static final int vibration_on=0x7f08000e;
    }
    public static final class styleable {
        /** Attributes that can be used with a DragableSpace.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #DragableSpace_default_screen jumper.ndroidz.com:default_screen}</code></td><td></td></tr>
           </table>
           @see #DragableSpace_default_screen
         */
        public static final int[] DragableSpace={
            0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link jumper.ndroidz.com.R.attr#default_screen}
        attribute's value can be found in the {@link #DragableSpace} array.

        @attr name jumper.ndroidz.com:default_screen
        */
        public static final int DragableSpace_default_screen = 0;
        /** Attributes that can be used with a SplashView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SplashView_backgrColor jumper.ndroidz.com:backgrColor}</code></td><td> splash view background color
</td></tr>
           <tr><td><code>{@link #SplashView_image jumper.ndroidz.com:image}</code></td><td> splash view drawable
 Reference to a drawable resource 
</td></tr>
           </table>
           @see #SplashView_backgrColor
           @see #SplashView_image
         */
        public static final int[] SplashView={
            0x7f010000, 0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link jumper.ndroidz.com.R.attr#backgrColor}
        attribute's value can be found in the {@link #SplashView} array.

        @attr name jumper.ndroidz.com:backgrColor
        */
        public static final int SplashView_backgrColor = 1;
        /**
          <p>This symbol is the offset where the {@link jumper.ndroidz.com.R.attr#image}
        attribute's value can be found in the {@link #SplashView} array.

        @attr name jumper.ndroidz.com:image
        */
        public static final int SplashView_image = 0;
    };
}
