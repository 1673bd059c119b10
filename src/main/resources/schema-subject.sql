-- Tables of the subject (special-zone) activities: the activity's row, its products and their stock,
-- the orders that count their buyers, the price rules and gifts of the cache, the sale periods of the
-- activity sync; the columns that the subject DAOs' native SQL names. The group-buy tables that some
-- of those queries also name (YX_AC_GO_ORDER, YX_GO_ACTIVITY_PRODUCT, YX_ACTIVITY_GROUPON,
-- YX_AC_PRODUCT_PRIZE) belong to the group-buying part.

-- a subject activity: ID is YX_ACTIVITY.ID (ActivitySaveHandleImp, TYxActivitySubjectDTO.acId)
CREATE TABLE IF NOT EXISTS YX_ACTIVITY_SUBJECT (
  ID VARCHAR2(64) PRIMARY KEY
);

-- a product of a subject activity: ID is YX_AC_PRODUCT.ID

-- a product in an activity (all activity types)

-- the stock of an activity product by key word: PRODUCT_ID is YX_AC_PRODUCT.ID

-- an order (all activity types); STATE notvalid/waiting/valid/intvalid, PAY_STATE payed/stagepayed

-- a subject order: ID is YX_AC_ORDER.ID, AC_SK_PRODUCT_ID the YX_AC_PRODUCT.ID bought
CREATE TABLE IF NOT EXISTS YX_AC_SE_ORDER (
  ID VARCHAR2(32) PRIMARY KEY,
  AC_SK_PRODUCT_ID VARCHAR2(32)
);

-- gifts by quantity bought, of a subject activity product (AC_SE_PRODUCT_ID)

-- discounts by quantity bought, of a subject activity product (AC_SE_PRODUCT_ID)

-- the sale periods of an activity product (AC_PRODUCT_ID), sent with the activity sync

-- the product type, brand and company columns that the product sync and the selection lists read
ALTER TABLE YX_PRODUCT_COMPANY ADD COLUMN IF NOT EXISTS STATE VARCHAR2(10);
ALTER TABLE YX_PRODUCT_COMPANY ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_OPEN CHAR(1);
ALTER TABLE YX_PRODUCT_BRAND ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
