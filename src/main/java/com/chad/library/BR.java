/*
 * Holds 190 public static final int constants and nothing else. Each name maps to a distinct
 * value, numbered 0 through 189 in the order the names are listed, and that order is a plain
 * character-code sort of the names. There are no methods and no mutable state. Because each field
 * is a static final int set from a literal, Java treats it as a compile-time constant and copies
 * the number into any class that uses it, so a changed value reaches that class only once it is
 * recompiled.
 */
package com.chad.library;

/**
 * No constructor is declared, so Java supplies a public no-argument one; every member is static,
 * so an instance would carry no data.
 */
public class BR {
  /**
   * _all takes 0 and sits first because the underscore has a lower character code than the
   * lowercase letters that begin every other name here.
   */
  public static final int _all = 0;
  public static final int account = 1;
  public static final int action = 2;
  public static final int actionType = 3;
  public static final int aliPay = 4;
  public static final int annId = 5;
  public static final int attention = 6;
  public static final int attentionHe = 7;
  public static final int avatarFrame = 8;
  public static final int bala = 9;
  public static final int bean = 10;
  public static final int bgImgs = 11;
  public static final int birthday = 12;
  public static final int blogger = 13;
  public static final int brokerage = 14;
  public static final int brokerageMonth = 15;
  public static final int brokerageToday = 16;
  public static final int btnStatus = 17;
  public static final int bu = 18;
  public static final int buy = 19;
  public static final int canWatch = 20;
  public static final int checkSum = 21;
  public static final int cinemaVipType = 22;
  public static final int cityCode = 23;
  public static final int cityName = 24;
  public static final int clicks = 25;
  public static final int code = 26;
  public static final int commentNum = 27;
  public static final int commitStatus = 28;
  public static final int content = 29;
  public static final int count = 30;
  public static final int cover = 31;
  public static final int coverImg = 32;
  public static final int createdAt = 33;
  public static final int creator = 34;
  public static final int details = 35;
  public static final int deviceId = 36;
  public static final int domain = 37;
  public static final int downloadStatus = 38;
  public static final int dynamicNum = 39;
  public static final int editState = 40;
  public static final int endTime = 41;
  public static final int exclusiveNum = 42;
  public static final int expired = 43;
  public static final int expiredVip = 44;
  public static final int fakeFavorites = 45;
  public static final int fakeLikes = 46;
  public static final int fakeScoreNum = 47;
  public static final int fakeShareNum = 48;
  public static final int fakeWatchNum = 49;
  public static final int fakeWatchTimes = 50;
  public static final int fansGroupNum = 51;
  public static final int fansInfo = 52;
  public static final int fansOne = 53;
  public static final int fansThree = 54;
  public static final int fansTwo = 55;
  public static final int favorite = 56;
  public static final int favoritesNum = 57;
  public static final int featured = 58;
  public static final int feedbackImgs = 59;
  public static final int fileName = 60;
  public static final int forbiddenWord = 61;
  public static final int fourInviteUserNum = 62;
  public static final int freeVip = 63;
  public static final int freeWatches = 64;
  public static final int gender = 65;
  public static final int gold = 66;
  public static final int goldCardId = 67;
  public static final int goldWatchNum = 68;
  public static final int groupAnno = 69;
  public static final int groupId = 70;
  public static final int groupLogo = 71;
  public static final int groupName = 72;
  public static final int hasFansGroup = 73;
  public static final int height = 74;
  public static final int hot = 75;
  /**
   * Each value equals the number of names above it: id has 76 names before it, from _all through
   * hot, so its value is 76.
   */
  public static final int id = 76;
  public static final int imgDomain = 77;
  public static final int imgNums = 78;
  public static final int imgUrl = 79;
  public static final int incomeStatBean = 80;
  public static final int indicator = 81;
  public static final int info = 82;
  public static final int invitationCode = 83;
  public static final int inviteCode = 84;
  public static final int inviteUserMonthNum = 85;
  public static final int inviteUserNum = 86;
  public static final int inviteUserTodayNum = 87;
  public static final int isEdit = 88;
  public static final int isGender = 89;
  public static final int isJoin = 90;
  public static final int isSDKAd = 91;
  public static final int isSearch = 92;
  public static final int isSeckill = 93;
  public static final int isSign = 94;
  public static final int isVideo = 95;
  public static final int level = 96;
  public static final int like = 97;
  public static final int likeStatus = 98;
  public static final int link = 99;
  public static final int linkText = 100;
  public static final int logo = 101;
  public static final int main = 102;
  public static final int mark = 103;
  public static final int meetCard = 104;
  public static final int meetLock = 105;
  public static final int meetPrice = 106;
  public static final int mobile = 107;
  public static final int money = 108;
  public static final int monthTicketPrice = 109;
  public static final int name = 110;
  public static final int newFans = 111;
  public static final int nickName = 112;
  public static final int noticeNotReadNum = 113;
  public static final int noticeNum = 114;
  public static final int nums = 115;
  public static final int official = 116;
  public static final int path = 117;
  public static final int performance = 118;
  public static final int performanceMonth = 119;
  public static final int performanceToday = 120;
  public static final int personSign = 121;
  public static final int phone = 122;
  public static final int playStatus = 123;
  public static final int playTime = 124;
  public static final int portrayId = 125;
  public static final int position = 126;
  public static final int posts = 127;
  public static final int previewUrl = 128;
  public static final int price = 129;
  public static final int progressNum = 130;
  public static final int provinceCode = 131;
  public static final int provinceName = 132;
  public static final int purType = 133;
  public static final int purVideosNum = 134;
  public static final int qq = 135;
  public static final int realWatchTimes = 136;
  public static final int reasonType = 137;
  public static final int rechType = 138;
  public static final int recharge = 139;
  public static final int recommend = 140;
  public static final int relateStatus = 141;
  /**
   * s sits between relateStatus and seasonTicketPrice because a one-letter name sorts ahead of any
   * longer name that begins with the same letter.
   */
  public static final int s = 142;
  public static final int seasonTicketPrice = 143;
  public static final int selectNum = 144;
  public static final int show = 145;
  public static final int size = 146;
  public static final int sortNum = 147;
  public static final int source = 148;
  public static final int startTime = 149;
  public static final int status = 150;
  public static final int statusRefresh = 151;
  public static final int subscribeNum = 152;
  public static final int sumDay = 153;
  public static final int targetId = 154;
  public static final int taskinfo = 155;
  public static final int threeInviteUserNum = 156;
  public static final int ticketType = 157;
  public static final int title = 158;
  public static final int token = 159;
  public static final int topicInfo = 160;
  public static final int topicSubNum = 161;
  public static final int total = 162;
  public static final int twoInviteUserNum = 163;
  public static final int twoInviteUserPayNum = 164;
  public static final int type = 165;
  public static final int ua = 166;
  public static final int updatedAt = 167;
  public static final int url = 168;
  public static final int userAccount = 169;
  public static final int userId = 170;
  public static final int userInfo = 171;
  public static final int userType = 172;
  public static final int vIP = 173;
  public static final int videoBean = 174;
  public static final int videoId = 175;
  public static final int videoIds = 176;
  public static final int videoMark = 177;
  public static final int videoType = 178;
  public static final int videoUrl = 179;
  public static final int vipCardId = 180;
  public static final int vipStatus = 181;
  public static final int vipType = 182;
  public static final int watched = 183;
  public static final int weChat = 184;
  /**
   * weChat and wechat differ only in case, yet they are two separate constants, 184 and 185; the
   * capital C puts weChat first.
   */
  public static final int wechat = 185;
  public static final int width = 186;
  public static final int workNum = 187;
  public static final int yearTicketPrice = 188;
  /**
   * ysf closes the list at 189, so the number of constants is one more than the highest value,
   * 190, and no name here holds a value above 189.
   */
  public static final int ysf = 189;
}
