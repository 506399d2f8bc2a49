package id.callaro.app.skynetwork;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int ongkirKurir = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int ic_launcher_background = 2131099743;
        public static final int primaryColor = 2131100219;
        public static final int secondaryColor = 2131100231;
        public static final int shadow = 2131100236;
        public static final int white = 2131100248;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_action_add = 2131230820;
        public static final int ic_action_detail = 2131230821;
        public static final int ic_action_detail_dark = 2131230822;
        public static final int ic_action_less = 2131230823;
        public static final int ic_action_less_dark = 2131230824;
        public static final int ic_action_login = 2131230825;
        public static final int ic_action_remove = 2131230826;
        public static final int ic_action_search = 2131230827;
        public static final int ic_add_white_24 = 2131230828;
        public static final int ic_cek_ongkir = 2131230829;
        public static final int ic_close_white_30 = 2131230831;
        public static final int ic_info = 2131230832;
        public static final int ic_jenjang_karir = 2131230833;
        public static final int ic_lacak_paket = 2131230835;
        public static final int ic_login_mitra = 2131230836;
        public static final int ic_login_stockist = 2131230837;
        public static final int ic_price_tag = 2131230845;
        public static final int icon_add = 2131230846;
        public static final int icon_detail = 2131230847;
        public static final int icon_less = 2131230848;
        public static final int icon_remove = 2131230849;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionClear = 2131296304;
        public static final int actionRefresh = 2131296307;
        public static final int actionSearch = 2131296308;
        public static final int actionSettingOngkir = 2131296309;
        public static final int actionShare = 2131296310;
        public static final int asal = 2131296343;
        public static final int berat = 2131296353;
        public static final int btnAdd = 2131296361;
        public static final int btnDetail = 2131296362;
        public static final int btnRemove = 2131296363;
        public static final int button = 2131296364;
        public static final int cardCekOngkir = 2131296369;
        public static final int cardInfoWil = 2131296370;
        public static final int cardJenjangKarir = 2131296371;
        public static final int cardLacakPaket = 2131296372;
        public static final int cardLoginMitra = 2131296373;
        public static final int cardLoginStockist = 2131296374;
        public static final int cardView = 2131296375;
        public static final int cardViewLayoutTotal = 2131296376;
        public static final int cardWil1 = 2131296377;
        public static final int cardWil2 = 2131296378;
        public static final int cardWil3 = 2131296379;
        public static final int cardWil4 = 2131296380;
        public static final int cardWilJawa = 2131296381;
        public static final int checkbox = 2131296391;
        public static final int cost = 2131296416;
        public static final int count = 2131296417;
        public static final int description = 2131296430;
        public static final int detailLacakPaket = 2131296436;
        public static final int errorText = 2131296468;
        public static final int est = 2131296469;
        public static final int grid1 = 2131296495;
        public static final int grid2 = 2131296496;
        public static final int groupDomestik = 2131296497;
        public static final int groupInter = 2131296498;
        public static final int hargaHD = 2131296503;
        public static final int hargaHK = 2131296504;
        public static final int hargaOngkir = 2131296505;
        public static final int hargaTotalHD = 2131296506;
        public static final int hargaTotalHK = 2131296507;
        public static final int hargaTotalProfit = 2131296508;
        public static final int hd = 2131296509;
        public static final int header = 2131296510;
        public static final int hk = 2131296513;
        public static final int iconCheckOngkir = 2131296519;
        public static final int iconLacakPaket = 2131296520;
        public static final int iconLogin1 = 2131296521;
        public static final int iconLogin2 = 2131296522;
        public static final int iconLogin3 = 2131296523;
        public static final int imageView = 2131296529;
        public static final int inputAsal = 2131296533;
        public static final int inputAsalInter = 2131296534;
        public static final int inputBerat = 2131296535;
        public static final int inputNomorResi = 2131296536;
        public static final int inputPassword = 2131296537;
        public static final int inputTujuan = 2131296538;
        public static final int inputTujuanInter = 2131296539;
        public static final int isi = 2131296542;
        public static final int jumlahHD = 2131296549;
        public static final int jumlahHK = 2131296550;
        public static final int kode = 2131296553;
        public static final int kurir = 2131296554;
        public static final int labelAllPV = 2131296555;
        public static final int labelHD = 2131296556;
        public static final int labelHK = 2131296557;
        public static final int labelIsi = 2131296558;
        public static final int labelKode = 2131296559;
        public static final int labelKurir = 2131296560;
        public static final int labelOngkir = 2131296561;
        public static final int labelPV = 2131296562;
        public static final int labelProfit = 2131296563;
        public static final int labelRpHD = 2131296564;
        public static final int labelRpHK = 2131296565;
        public static final int labelRpOngkir = 2131296566;
        public static final int labelRpProfit = 2131296567;
        public static final int labelRpTotalBiayaHD = 2131296568;
        public static final int labelRpTotalBiayaHK = 2131296569;
        public static final int labelT2Kurir = 2131296570;
        public static final int labelT2Ongkir = 2131296571;
        public static final int labelT2PV = 2131296572;
        public static final int labelT2Profit = 2131296573;
        public static final int labelT2TotalBayarHD = 2131296574;
        public static final int labelT2TotalBayarHK = 2131296575;
        public static final int labelT2TotalHD = 2131296576;
        public static final int labelT2TotalHK = 2131296577;
        public static final int labelTotalBayarHD = 2131296578;
        public static final int labelTotalBayarHK = 2131296579;
        public static final int labelTotalHD = 2131296580;
        public static final int labelTotalHK = 2131296581;
        public static final int layoutDetail = 2131296584;
        public static final int layoutDiterima = 2131296585;
        public static final int layoutHarga = 2131296586;
        public static final int layoutKurir = 2131296587;
        public static final int layoutTotalBayarHD = 2131296588;
        public static final int layoutTotalBayarHK = 2131296589;
        public static final int listLacakPaket = 2131296596;
        public static final int listServices = 2131296598;
        public static final int nama_produk = 2131296657;
        public static final int parentLayout = 2131296685;
        public static final int price_list = 2131296697;
        public static final int profit = 2131296698;
        public static final int pv = 2131296701;
        public static final int radioDomestik = 2131296703;
        public static final int radioGroup = 2131296704;
        public static final int radioInter = 2131296705;
        public static final int recyclerView = 2131296708;
        public static final int separator = 2131296739;
        public static final int separator2 = 2131296740;
        public static final int separatorOngkir = 2131296741;
        public static final int service = 2131296742;
        public static final int spinnerKurir = 2131296760;
        public static final int textArticleLastUpdate = 2131296802;
        public static final int textAsal = 2131296803;
        public static final int textCheckOngkir = 2131296804;
        public static final int textCity = 2131296805;
        public static final int textDataLastUpdate = 2131296806;
        public static final int textDescription = 2131296807;
        public static final int textDiterima = 2131296808;
        public static final int textImageLoading = 2131296810;
        public static final int textInfoLastUpdate = 2131296811;
        public static final int textKurir = 2131296812;
        public static final int textLacakPaket = 2131296813;
        public static final int textLoading = 2131296814;
        public static final int textLogin1 = 2131296815;
        public static final int textLogin2 = 2131296816;
        public static final int textLogin3 = 2131296817;
        public static final int textNoresi = 2131296818;
        public static final int textPenerima = 2131296819;
        public static final int textPengirim = 2131296820;
        public static final int textServiceCode = 2131296821;
        public static final int textStatus = 2131296825;
        public static final int textTanggal = 2131296826;
        public static final int textTujuan = 2131296828;
        public static final int textView = 2131296829;
        public static final int toolbar = 2131296844;
        public static final int totalAllPV = 2131296847;
        public static final int totalBayarHD = 2131296848;
        public static final int totalBayarHK = 2131296849;
        public static final int totalHD = 2131296850;
        public static final int totalHK = 2131296851;
        public static final int totalPV = 2131296852;
        public static final int totalProfit = 2131296853;
        public static final int tujuan = 2131296863;
        public static final int webView = 2131296877;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_article = 2131492892;
        public static final int activity_calculator = 2131492893;
        public static final int activity_info = 2131492894;
        public static final int activity_lacak_paket = 2131492895;
        public static final int activity_lacak_paket_detail = 2131492896;
        public static final int activity_main = 2131492897;
        public static final int activity_pricelist = 2131492898;
        public static final int activity_welcome = 2131492899;
        public static final int card_view_item_calculator = 2131492900;
        public static final int card_view_item_checklist_ekspedisi = 2131492901;
        public static final int card_view_item_detail_lacak_paket = 2131492902;
        public static final int card_view_item_lacak_paket = 2131492903;
        public static final int card_view_item_ongkir = 2131492904;
        public static final int card_view_item_ongkir_service = 2131492905;
        public static final int card_view_item_pricelist = 2131492906;
        public static final int dialog_add_resi = 2131492923;
        public static final int dialog_ongkir = 2131492924;
        public static final int dialog_service_ongkir = 2131492925;
        public static final int dialog_setting_ongkir = 2131492926;
        public static final int layout_harga = 2131492927;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_calculator = 2131558402;
        public static final int menu_lacakpaket = 2131558403;
        public static final int menu_lacakpaket_detail = 2131558404;
        public static final int menu_pricelist = 2131558405;
        public static final int menu_welcome = 2131558406;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;

        private string() {
        }
    }

    public static final class style {
        public static final int MyActionBar = 2131820836;
        public static final int Theme_myTheme = 2131821150;
        public static final int Theme_myThemeNoActionBar = 2131821151;
        public static final int articleTheme = 2131821600;
        public static final int noAnimTheme = 2131821601;

        private style() {
        }
    }
}
