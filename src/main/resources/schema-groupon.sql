-- Tables of group-buying (groupon): the products of an activity with their price tiers and stock
-- rows, the orders, the activity's group-buy row; the columns the native SQL of the groupon code names.

-- the products of the activities (all activity types): one row per product in an activity; the round
-- times are text (the DAOs read them as strings); the counters start at 0 (the jobs add to them)

-- the group-buy side of a product in an activity (same ID as YX_AC_PRODUCT)
CREATE TABLE IF NOT EXISTS YX_GO_ACTIVITY_PRODUCT (
  ID VARCHAR2(64) PRIMARY KEY,
  AC_ID VARCHAR2(64),
  PAY_TYPE_ALLOWED VARCHAR2(50),
  LOWER_LIMIT_NUM NUMBER(10),
  PRIZE_SEL_TYPE VARCHAR2(20),
  DEPOSIT NUMBER(12,2),
  DEP_REFUNDABLE VARCHAR2(10),
  PAY_LIMIT_STAGE NUMBER(12,2),
  PAY_LIMIT_UNITS VARCHAR2(20),
  SUCCESS_MESSAGE VARCHAR2(1000)
);

-- stock of a product in an activity, per style (KEY_WORDS; "Unlimited": one row for the product)

-- price tiers of a group-buy product (TYxAcProductPrizeDTO)
CREATE TABLE IF NOT EXISTS YX_AC_PRODUCT_PRIZE (
  ID VARCHAR2(64) PRIMARY KEY,
  GROUPON_PRODUCT_ID VARCHAR2(64),
  MIN_COUNT NUMBER(10),
  MAX_COUNT NUMBER(10),
  PRIZE NUMBER(12,2),
  DISCOUNT NUMBER(12,2),
  CREDITS NUMBER(12,2),
  VC_PRIZE NUMBER(12,2)
);

-- the orders of activity products (the shop's order ids), and their group-buy side (same ID)
CREATE TABLE IF NOT EXISTS YX_AC_ORDER (
  ID VARCHAR2(64) PRIMARY KEY,
  ORDER_ID VARCHAR2(64),
  USER_ID VARCHAR2(100),
  STATE VARCHAR2(20),
  PAY_STATE VARCHAR2(20),
  PRODUCT_COUNT NUMBER(10),
  KEY_WORDS VARCHAR2(200)
);

CREATE TABLE IF NOT EXISTS YX_AC_GO_ORDER (
  ID VARCHAR2(64) PRIMARY KEY,
  AC_SK_PRODUCT_ID VARCHAR2(64),
  DEPOSIT_AMOUNT NUMBER(12,2),
  DEPOSIT_PAYTIME DATE,
  DEPOSIT_IVTIME DATE,
  REFUND_SATE VARCHAR2(20)
);

-- the group-buy row of an activity of type groupon (ID: the activity's id; TYxActivityGrouponDTO)
CREATE TABLE IF NOT EXISTS YX_ACTIVITY_GROUPON (
  ID VARCHAR2(64) PRIMARY KEY
);

-- the rounds of a product in an activity, its SMS texts and sub contents (the partner sync reads them)
CREATE TABLE IF NOT EXISTS YX_PRODUCT_PERIOD (
  AC_PRODUCT_ID VARCHAR2(64),
  BEGIN_TIME DATE,
  END_TIME DATE,
  TOTAL_COUNT NUMBER(10)
);

CREATE TABLE IF NOT EXISTS YX_GROUPON_SMS (
  ID VARCHAR2(64) PRIMARY KEY,
  AC_PRODUCT_ID VARCHAR2(64),
  SUCCESS_SMS_CON VARCHAR2(1000),
  FAIL_SMS_CON VARCHAR2(1000),
  CREATTIME DATE
);

CREATE TABLE IF NOT EXISTS YX_GROUPON_SUB_CONTENT (
  ID VARCHAR2(64) PRIMARY KEY,
  AC_PRODUCT_ID VARCHAR2(64),
  TOPIC VARCHAR2(500),
  CONTENT CLOB,
  TYPE NUMBER(10),
  STARTTIME DATE,
  ENDTIME DATE,
  STATE NUMBER(10)
);

-- the CMS syncs of an activity's platform links (TYxSynchrRecordDTO; AC_ID: the YX_AC_PLATFORM row)
CREATE TABLE IF NOT EXISTS YX_SYNCHR_RECORD (
  ID VARCHAR2(64) PRIMARY KEY,
  SYN_OPER VARCHAR2(50),
  AC_ID VARCHAR2(64),
  SYN_TIME DATE,
  SYN_RET_RESULT VARCHAR2(1000),
  AC_TYPE_CODE VARCHAR2(64)
);
