<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html><head><meta charset="UTF-8"><title>Pick an activity</title></head><body>
<h1>Pick an activity</h1>
<%-- acIds: the ids already picked, comma separated --%>
<form action="queryYxActivityCheBox.do" method="get">
  <input type="hidden" name="typeInput" value="<c:out value='${param.typeInput}'/>">
  <input type="hidden" name="acIds" value="<c:out value='${acIds}'/>">
  Name <input name="acName" value="<c:out value='${dto.acName}'/>">
  Code <input name="acCode" value="<c:out value='${dto.acCode}'/>">
  Type <input name="acType" value="<c:out value='${param.acType}'/>">
  <input type="submit" value="Search">
</form>
<c:set var="picked" value=",${acIds},"/>
<table border="1">
  <tr><th></th><th>Code</th><th>Name</th><th>Type</th><th>State</th></tr>
  <c:forEach items="${list}" var="m">
  <c:set var="key" value=",${m.id},"/>
  <tr>
    <td><input type="radio" name="acId" value="<c:out value='${m.id}'/>" ${fn:contains(picked, key) ? 'checked' : ''}></td>
    <td><c:out value="${m.acCode}"/></td>
    <td><c:out value="${m.acName}"/></td>
    <td><c:out value="${m.tbTYxActivityTypeDTO.acTypeCode}"/></td>
    <td><c:out value="${m.state}"/></td>
  </tr>
  </c:forEach>
</table>
<jsp:include page="../common/paging.jsp"/>
</body></html>
