<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Token</title></head><body>
<h1>Token</h1>
<table border="1">
  <tr><th>Id</th><td>${m.id}</td></tr>
  <tr><th>Token code</th><td><c:out value="${m.tokenCode}"/></td></tr>
  <tr><th>Token time</th><td><fmt:formatDate value="${m.tokenTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
  <tr><th>Interval (minutes)</th><td>${m.timeInterval}</td></tr>
</table>
<a href="queryYxSysToken.do">Back</a>
</body></html>
