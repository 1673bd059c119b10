-- Columns of the product tables (schema-signin.sql, which this script sorts after) that the group-buy
-- product list reads (YxActivityProductDAO.listAcProduct: types with IS_DELETE 'n' and IS_OPEN 'y').
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_DELETE CHAR(1);
ALTER TABLE YX_PRODUCT_TYPE ADD COLUMN IF NOT EXISTS IS_OPEN CHAR(1);
