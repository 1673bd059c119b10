<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Edit opportunity condition</title></head><body>
<h1>Edit opportunity condition</h1>
<form action="editYxAcPrecondOpp.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${m.id}'/>">
  Activity id <input name="acId" value="<c:out value='${m.acId}'/>"><br>
  Related activity id <input name="actAcId" value="<c:out value='${m.actAcId}'/>"><br>
  Type id <input name="oppTypeId" value="<c:out value='${m.oppTypeId}'/>"><br>
  Exchange rate <input name="exchangeRate" value="<c:out value='${m.exchangeRate}'/>"><br>
  Provider <input name="provider" value="<c:out value='${m.provider}'/>"><br>
  Begin (yyyy-MM-dd) <input name="beginTime" value="<fmt:formatDate value='${m.beginTime}' pattern='yyyy-MM-dd'/>"><br>
  End (yyyy-MM-dd) <input name="endTime" value="<fmt:formatDate value='${m.endTime}' pattern='yyyy-MM-dd'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxAcPrecondOpp.do">Back</a>
</form>
</body></html>
