<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- verifyActivity.do answers JSON {"msg":"ok"|"failed"|"remitfailed"} --%>
<html><head><meta charset="UTF-8"><title>Approve taking an activity offline</title></head><body>
<h1>Approve taking activity <c:out value="${acdto.acName}"/> offline</h1>
<table border="1">
  <tr><th>Code</th><td><c:out value="${acdto.acCode}"/></td></tr>
  <tr><th>Type</th><td><c:out value="${acType}"/></td></tr>
  <tr><th>State</th><td><c:out value="${acdto.state}"/></td></tr>
</table>
<form action="verifyActivity.do" method="post">
  <input type="hidden" name="acId" value="<c:out value='${acdto.id}'/>">
  <input type="hidden" name="approveType" value="down">
  Passed <select name="isPassed"><option value="y">yes</option><option value="n">no</option></select><br>
  Remark <textarea name="verifyContent"></textarea><br>
  <input type="submit" value="Save"> <a href="queryYxActivityVerify.do">Back</a>
</form>
</body></html>
