<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Edit area code</title></head><body>
<h1>Edit area code</h1>
<form action="editYxAreaCodeWb.do" method="post">
  <input type="hidden" name="beforeEditYxAreaCodeWbId" value="<c:out value='${m.id}'/>">
  Area code <c:out value="${m.areaCode}"/><br>
  Area name <input name="areaName" value="<c:out value='${m.areaName}'/>"><br>
  Area level (0, 1, 2) <input name="areaLevel" value="${m.areaLevel}"><br>
  <input type="submit" value="Save"> <a href="queryYxAreaCodeWb.do">Back</a>
</form>
</body></html>
