<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Platform</title></head><body>
<%-- Add (code comes from beforeAdd) or, with plat from beforeEdit, edit: platId keeps id and code.
     verifyActivityNo.do?ActivityNo=... answers ok (unused), no (taken) or error (blank). --%>
<h1>${empty plat ? 'Add' : 'Edit'} platform</h1>
<form action="addYxPlatform.do" method="post">
  <c:choose>
    <c:when test="${empty plat}">Code <input name="code" value="<c:out value='${code}'/>"><br></c:when>
    <c:otherwise>Code <c:out value="${plat.code}"/><input type="hidden" name="platId" value="<c:out value='${plat.id}'/>"><br></c:otherwise>
  </c:choose>
  Name <input name="name" value="<c:out value='${plat.name}'/>"><br>
  State (1 = listed for selection) <input name="state" value="<c:out value='${empty plat ? 1 : plat.state}'/>" size="3"><br>
  Release date (yyyy-MM-dd) <input name="releaseDate_date" value="<fmt:formatDate value='${plat.releaseDate}' pattern='yyyy-MM-dd'/>"><br>
  <input type="submit" value="Save"> <a href="queryYxPlatform.do">Back</a>
</form>
</body></html>
