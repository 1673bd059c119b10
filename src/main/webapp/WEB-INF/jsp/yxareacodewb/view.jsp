<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Area code</title></head><body>
<h1>Area code</h1>
<table border="1">
  <tr><th>Area code</th><td><c:out value="${m.areaCode}"/></td></tr>
  <tr><th>Area name</th><td><c:out value="${m.areaName}"/></td></tr>
  <tr><th>Area level</th><td>${m.areaLevel}</td></tr>
</table>
<a href="queryYxAreaCodeWb.do">Back</a>
</body></html>
