<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- The condition of an activity with its products; the save answers in JSON. --%>
<html><head><meta charset="UTF-8"><title>Opportunity condition of an activity</title></head><body>
<h1>Opportunity condition of activity <c:out value="${acId}"/></h1>
<p>Activity runs from <c:out value="${beginTime}"/> to <c:out value="${endTime}"/></p>
<form action="editYxAcPrecondOppAjax.do" method="post">
  <input type="hidden" name="id" value="<c:out value='${m.id}'/>">
  <input type="hidden" name="acId" value="<c:out value='${acId}'/>">
  Related activity id <input name="actAcId" value="<c:out value='${m.actAcId}'/>">
  <c:if test="${not empty actACdto}"><c:out value="${actACdto.acCode}"/> <c:out value="${actACdto.acName}"/></c:if><br>
  Type <select name="oppTypeId"><option value=""></option>
    <c:forEach items="${oppTypeList}" var="t"><option value="<c:out value='${t.id}'/>" ${t.id == m.oppTypeId ? 'selected' : ''}><c:out value="${t.oppTypeName}"/></option></c:forEach></select><br>
  Exchange rate <input name="exchangeRate" value="<c:out value='${empty m ? 0 : m.exchangeRate}'/>"><br>
  Provider <input name="provider" value="<c:out value='${m.provider}'/>"><br>
  Begin (yyyy-MM-dd) <input name="beginTime" value="<fmt:formatDate value='${m.beginTime}' pattern='yyyy-MM-dd'/>"><br>
  End (yyyy-MM-dd) <input name="endTime" value="<fmt:formatDate value='${m.endTime}' pattern='yyyy-MM-dd'/>"><br>
  Product ids (comma list) <input name="dataIds" value="<c:out value='${dataIds}'/>"> <c:out value="${dataNames}"/><br>
  <input type="submit" value="Save"> <c:url var="b" value="queryYxAcPrecondOppPre.do"><c:param name="acId" value="${acId}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
