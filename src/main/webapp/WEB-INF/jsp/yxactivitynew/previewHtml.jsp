<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The published activity list pages of each company: cms/aclist/<company number>_<state>_<page>.htm --%>
<html><head><meta charset="UTF-8"><title>Published pages</title></head><body>
<h1>Published pages</h1>
<table border="1">
  <tr><th>Company number</th><th>Company</th><th>Activity list pages</th></tr>
  <c:forEach items="${comList}" var="m">
  <tr>
    <td><c:out value="${m.companyNum}"/></td>
    <td><c:out value="${m.companyName}"/></td>
    <td><c:forEach items="0,1,2" var="s"><c:url var="h" value="../cms/aclist/${m.companyNum}_${s}_1.htm"/><a href="${h}">state <c:out value="${s}"/></a> </c:forEach></td>
  </tr>
  </c:forEach>
</table>
<a href="main.do">Back</a>
</body></html>
