-- Columns of the product tables (schema-signin.sql, which this script sorts after) that group-buying
-- reads: the types' IS_DELETE and IS_OPEN (YxActivityProductDAO.listAcProduct offers types with 'n' and
-- 'y'), and the flags the partner sync sends of companies and brands (SynAcAndProDAO).
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_OPEN CHAR(1);
ALTER TABLE YX_PRODUCT_COMPANY ADD COLUMN IF NOT EXISTS STATE VARCHAR2(10);
ALTER TABLE YX_PRODUCT_COMPANY ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
ALTER TABLE YX_PRODUCT_BRAND ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
