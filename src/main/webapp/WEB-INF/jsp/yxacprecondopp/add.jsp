<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Add opportunity condition</title></head><body>
<h1>Add opportunity condition</h1>
<form action="addYxAcPrecondOpp.do" method="post">
  Activity id <input name="acId"><br>
  Related activity id <input name="actAcId"><br>
  Type id <input name="oppTypeId"><br>
  Exchange rate <input name="exchangeRate"><br>
  Provider <input name="provider"><br>
  Begin (yyyy-MM-dd) <input name="beginTime"><br>
  End (yyyy-MM-dd) <input name="endTime"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondOpp.do">Back</a>
</form>
</body></html>
