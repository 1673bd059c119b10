<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><meta charset="UTF-8"><title>Product saved</title></head><body>
<h1>Product saved</h1>
<a href="productListInfo.do">Product library</a> <a href="beforeEditProduct.do">Add another</a>
</body></html>
